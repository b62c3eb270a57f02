/*
 * Immutable coordinate: latitude and longitude as doubles.
 */
package values;

public record GeoInfo(double lat, double lng) {
}
