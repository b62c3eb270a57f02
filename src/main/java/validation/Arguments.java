/*
 * Adds checkNotEmpty to the Checks guards; it throws IllegalArgumentException for a null or empty
 * string and otherwise returns the string.
 */
package validation;

public class Arguments extends preconditions.Checks {
    public static String checkNotEmpty(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
        return value;
    }
}
