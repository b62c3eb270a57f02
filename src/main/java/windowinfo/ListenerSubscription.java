/*
 * Captures a remove method, the object to call it on and a listener; dispose invokes the method
 * with that listener and passes any reflective failure to the caller.
 */
package windowinfo;

import java.lang.reflect.Method;

public class ListenerSubscription {
    private final Method removeMethod;
    private final Object extension;
    private final Object listener;

    public ListenerSubscription(Method removeMethod, Object extension, Object listener) {
        this.removeMethod = removeMethod;
        this.extension = extension;
        this.listener = listener;
    }

    public void dispose() throws ReflectiveOperationException {
        removeMethod.invoke(extension, listener);
    }
}
