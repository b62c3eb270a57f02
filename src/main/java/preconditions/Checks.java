/*
 * Precondition guards: checkState throws IllegalStateException when the flag is false, and
 * checkNotNull throws NullPointerException on null and otherwise returns the value unchanged.
 */
package preconditions;

public class Checks {
    public static void checkState(String message, boolean state) {
        if (!state) {
            throw new IllegalStateException(message);
        }
    }

    public static <T> T checkNotNull(T value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
        return value;
    }
}
