/*
 * Removing a key drops it from the registered set, then returns a task already marked done, so
 * callers never wait on it.
 */
package api;

import java.util.HashSet;
import java.util.Set;

import gapi.ListenerKey;
import tasks.Task;

// Holds the listeners registered with the location service.
public class ApiClient {
    public final Set<ListenerKey> listeners = new HashSet<>();

    public Task unregisterListener(ListenerKey key, int methodKey) {
        listeners.remove(key);
        final Task task = new Task();
        task.setDone();
        return task;
    }
}
