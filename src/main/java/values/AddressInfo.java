/*
 * Immutable address value: an int type code and its text lines.
 */
package values;

public record AddressInfo(int type, String[] lines) {
}
