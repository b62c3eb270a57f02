/*
 * Immutable date value, kept only as its raw string.
 */
package values;

public record DateInfo(String rawValue) {
}
