/*
 * Holds a geographic point as latitude and longitude doubles.
 */
package barcode;

public class GeoData {
    public double lat;
    public double lng;
}
