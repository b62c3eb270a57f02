/*
 * Notifies the given listener object of a location result.
 */
package gapi;

public interface ListenerNotifier {
    void onLocationResult(Object listener);
}
