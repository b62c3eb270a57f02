/*
 * Immutable phone value: the number string and an int type.
 */
package values;

public record PhoneInfo(String number, int type) {
}
