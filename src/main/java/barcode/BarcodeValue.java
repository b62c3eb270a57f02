package barcode;

import android.graphics.Point;

// A decoded barcode: one field per content type, null when the barcode has none.
public class BarcodeValue {
    public String rawValue;
    public byte[] rawBytes;
    public int format;
    public int valueType;
    public String description;
    public Point[] cornerPoints;
    public EmailData email;
    public PhoneData phone;
    public SmsData sms;
    public UrlData url;
    public WifiData wifi;
    public GeoData geoPoint;
    public EventData calendarEvent;
    public ContactData contactInfo;
    public LicenseData driverLicense;
}
