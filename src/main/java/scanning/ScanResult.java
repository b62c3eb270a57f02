/*
 * Read-only view of one decoded barcode: raw value and bytes, int format and value-type codes,
 * geometry, and one typed getter for each kind of content. BarcodeTest expects every object getter
 * to return null when the wrapped record leaves that part unset.
 */
package scanning;

import android.graphics.Point;
import android.graphics.Rect;

import support.Payload;
import values.EmailInfo;
import values.GeoInfo;
import values.LicenseInfo;
import values.PhoneInfo;
import values.TextPair;
import widget.CompositeValue;

// A decoded barcode as the scanner plugin reports it.
public interface ScanResult {
    String getRawValue();

    byte[] getRawBytes();

    int getFormat();

    int getValueType();

    String getDescription();

    Point[] getCornerPoints();

    /**
     * BarcodeTest expects corners (5,1), (2,7) and (9,4) to give Rect(2,1,9,7), which is the
     * smallest and largest x and y.
     */
    Rect getBoundingRect();

    EmailInfo getEmail();

    PhoneInfo getPhone();

    TextPair getSms();

    TextPair getUrl();

    Payload getWifi();

    GeoInfo getGeoPoint();

    CompositeValue getCalendarEvent();

    CompositeValue getContactInfo();

    LicenseInfo getDriverLicense();
}
