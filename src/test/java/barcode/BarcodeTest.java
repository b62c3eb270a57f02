/*
 * Checks that PluginBridge maps a barcode record onto ScanResult and builds log events.
 * barcodeValue fills the record with f, so each expected string equals its field name, then
 * compares every getter and checks that an empty record maps to nulls. logEvent creates an event
 * twice: first with the usual context class loader, then with a loader that can see a bundled
 * model file.
 */
package barcode;

import static barcode.LibraryType.*;
import static org.junit.Assert.*;

import android.graphics.Point;
import android.graphics.Rect;
import app.bridge.PluginBridge;
import java.lang.reflect.Field;
import java.lang.reflect.RecordComponent;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scanning.ScanResult;
import values.*;
import widget.CompositeValue;

@RunWith(RobolectricTestRunner.class)
public class BarcodeTest {
    // every String field gets its own name
    static <T> T f(T o) throws Exception {
        // getFields returns only public fields, inherited ones included; only String fields are
        // overwritten, so int and array fields keep what the caller sets afterwards.
        for (Field x : o.getClass().getFields()) {
            if (x.getType() == String.class) x.set(o, x.getName());
        }
        return o;
    }

    @Test
    public void barcodeValue() throws Exception {
        BarcodeValue b = f(new BarcodeValue());
        b.rawBytes = new byte[]{1};
        b.format = 256;
        b.valueType = 8;
        // Three corners whose x values span 2 to 9 and y values span 1 to 7, which the
        // bounding-rect check relies on.
        b.cornerPoints = new Point[]{new Point(5, 1), new Point(2, 7), new Point(9, 4)};
        EmailData e = b.email = f(new EmailData());
        e.type = 1;
        PhoneData p = b.phone = f(new PhoneData());
        p.type = 2;
        WifiData w = b.wifi = f(new WifiData());
        w.encryptionType = 3;
        GeoData g = b.geoPoint = new GeoData();
        g.lat = 1.5;
        g.lng = -2;
        EventData ev = b.calendarEvent = f(new EventData());
        ev.start = f(new DateTimeData());
        var c = b.contactInfo = f(new ContactData());
        c.name = f(new NameData());
        // The null entries show that nulls are dropped: each of these lists comes back with one
        // element.
        c.phones = new PhoneData[]{p, null};
        c.emails = new EmailData[]{e, null};
        c.urls = new String[]{"u"};
        var a = new AddressData();
        a.type = 4;
        a.lines = new String[]{"l"};
        c.addresses = new AddressData[]{a, null};
        b.sms = f(new SmsData());
        b.url = f(new UrlData());
        b.driverLicense = f(new LicenseData());
        ScanResult r = new PluginBridge(b, 0);
        // Strings equal the names f wrote, and the rawBytes and cornerPoints arrays come back as
        // the same instances.
        assertEquals("rawValue", r.getRawValue());
        assertSame(b.rawBytes, r.getRawBytes());
        assertEquals(256, r.getFormat());
        assertEquals(8, r.getValueType());
        assertEquals("description", r.getDescription());
        assertSame(b.cornerPoints, r.getCornerPoints());
        // Left 2 and right 9 are the smallest and largest x; top 1 and bottom 7 are the smallest
        // and largest y.
        assertEquals(new Rect(2, 1, 9, 7), r.getBoundingRect());
        EmailInfo ei = new EmailInfo(1, "address", "subject", "body");
        assertEquals(ei, r.getEmail());
        PhoneInfo pi = new PhoneInfo("number", 2);
        assertEquals(pi, r.getPhone());
        // SMS maps to message then phone number, URL to title then url, with the boolean false in
        // both.
        assertEquals(new TextPair("message", "phoneNumber", false), r.getSms());
        assertEquals(new TextPair("title", "url", false), r.getUrl());
        // Wifi becomes ssid, password, then the encryption int 3 set above.
        assertEquals(List.of("ssid", "password", 3), r.getWifi().values);
        assertEquals(new GeoInfo(1.5, -2), r.getGeoPoint());
        // The calendar event flattens to seven slots; start becomes a DateInfo holding its
        // rawValue, and the last slot is null here.
        assertEquals(Arrays.asList("summary", "description", "location", "organizer", "status",
                new DateInfo("rawValue"), null), r.getCalendarEvent().values);
        // Slot 0 is the name as a nested CompositeValue of seven strings, and slots 1 to 6 hold
        // organization, title and then the phone, email, url and address lists.
        List v = r.getContactInfo().values;
        assertEquals(List.of("formattedName", "pronunciation", "prefix", "first", "middle", "last", "suffix"),
                ((CompositeValue) v.get(0)).values);
        // The address keeps the same lines array, and record equality compares array components by
        // reference, so this holds only because the instance is shared.
        assertEquals(List.of("organization", "title", List.of(pi), List.of(ei), List.of("u"),
                List.of(new AddressInfo(4, a.lines))), v.subList(1, 7));
        var l = r.getDriverLicense();
        // Each of the fourteen license components must read back as its own name, matching what f
        // wrote into the source fields.
        for (RecordComponent x : LicenseInfo.class.getRecordComponents()) {
            assertEquals(x.getName(), x.getAccessor().invoke(l));
        }
        // A fresh record with nothing set must give null from every object getter; the int getters
        // are left out because they cannot be null.
        r = new PluginBridge(new BarcodeValue(), 0);
        for (Object o : new Object[]{r.getRawValue(), r.getRawBytes(), r.getDescription(), r.getCornerPoints(),
                r.getBoundingRect(), r.getEmail(), r.getPhone(), r.getSms(), r.getUrl(),
                r.getWifi(), r.getGeoPoint(), r.getCalendarEvent(), r.getContactInfo(), r.getDriverLicense()}) {
            assertNull(o);
        }
    }

    @Test
    public void logEvent() throws Exception {
        // Builds a directory containing barcode/bundled_model, which serves as a class-path root
        // for the second pass.
        var d = Files.createTempDirectory("m");
        Files.createFile(Files.createDirectory(d.resolve("barcode")).resolve("bundled_model"));
        var s = new EventSource();
        Thread t = Thread.currentThread();
        var old = t.getContextClassLoader();
        try {
            // The first pass uses the usual context class loader and expects TYPE_THIN; after the
            // loader swap at the end of the loop, the second pass expects TYPE_THICK.
            for (LibraryType k : new LibraryType[]{TYPE_THIN, TYPE_THICK}) {
                List v = new PluginBridge(s, 0).createEvent().values;
                var eb = (EventBuilder) v.get(0);
                assertEquals(k, eb.type);
                // The event details must hold the very source instance that was wrapped.
                assertSame(s, eb.details.holder.source);
                assertEquals(0, v.get(1));
                // The loader's parent is null, so apart from bootstrap classes it sees only the
                // new directory.
                t.setContextClassLoader(new URLClassLoader(new URL[]{d.toUri().toURL()}, null));
            }
        } finally {
            // Restores the original loader so that later tests on this thread are not affected.
            t.setContextClassLoader(old);
        }
    }
}
