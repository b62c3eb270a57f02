/*
 * Dispatches proxy calls by method name alone. accept filters by the held type and forwards values
 * that match; equals and hashCode use the proxy's identity; every other method returns a label
 * string.
 */
package windowinfo;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import callbacks.LayoutCallback;
import reflection.TypeReference;

// Backs a Consumer proxy: an accepted value of the given type goes to the callback.
public class ConsumerHandler implements InvocationHandler {
    private final TypeReference type;
    private final LayoutCallback callback;

    public ConsumerHandler(TypeReference type, LayoutCallback callback) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public Object invoke(Object proxy, Method method, Object[] args) {
        switch (method.getName()) {
            case "accept":
                // Values of any other type are dropped without notice; in WidgetsTest a String
                // type lets "info" through and drops 7.
                if (type.type.isInstance(args[0])) {
                    callback.onLayoutChanged(args[0]);
                }
                return null;
            case "equals":
                // Identity comparison keeps a proxy equal only to itself, so a remove call given
                // the same consumer can match it.
                return proxy == args[0];
            case "hashCode":
                return System.identityHashCode(proxy);
            // Any other name, toString included, gets the label with the type's class name.
            default:
                return "ConsumerHandler(" + type.type.getName() + ")";
        }
    }
}
