/*
 * Callback that takes a client and a completion source, both typed as Object.
 */
package tasks;

public interface RemoteCall {
    void accept(Object client, Object completionSource);
}
