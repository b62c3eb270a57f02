/*
 * Immutable pair of strings plus a boolean, returned by ScanResult for both SMS and URL content.
 */
package values;

public record TextPair(String first, String second, boolean flag) {
}
