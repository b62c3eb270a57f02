/*
 * A remote call, given the client and a task source as plain objects.
 */
package gapi;

public interface RemoteCall {
    void transactRemote(Object client, Object taskSource);
}
