/*
 * Robolectric tests that check what PlatformHandler and PluginBridge do when each wraps a given
 * object, built with that object and an int that the tests vary. The first test checks camera
 * config reads through a Q_2 options bundle and through a handler with a null target. The second
 * feeds frames into a real ImageReader and checks the handler passes them on. The third compares
 * the handler against a ResolutionInfo.
 */
package platform;

import static androidx.camera.core.impl.z.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import adapters.ListenerAdapter;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.ImageReader;
import android.os.Looper;
import android.util.Size;
import android.view.Surface;
import androidx.camera.core.impl.*;
import app.bridge.OptionFilter;
import app.bridge.PluginBridge;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Test
    public void cameraConfig() {
        // Options sort by id because c_2 compares ids, so the TreeMap holds a before b; m is never
        // put in, so it acts as the missing option.
        c_2 a = new c_2("a", String.class), b = new c_2("b", Integer.class), m = new c_2("m", Object.class);
        TreeMap<c_2, Map<z, Object>> o = new TreeMap<>();
        // z declares ALWAYS_OVERRIDE first, then REQUIRED, then OPTIONAL, so the smallest priority
        // present for a is REQUIRED, and h(a) yields "r" rather than "o".
        o.put(a, Map.of(OPTIONAL, "o", REQUIRED, "r"));
        o.put(b, Map.of(ALWAYS_OVERRIDE, 1));
        PluginBridge p = new PluginBridge(new Q_2(o), 0);
        assertEquals("r", p.h(a));
        assertEquals("r", p.r0(a, "d"));
        assertEquals("d", p.r0(m, "d"));
        assertTrue(p.v(a));
        assertFalse(p.v(m));
        assertEquals(REQUIRED, p.p0(a));
        assertEquals(Set.of(OPTIONAL, REQUIRED), p.T(a));
        assertEquals(Set.of(a, b), p.t());
        assertEquals("o", p.K(a, OPTIONAL));
        List<c_2> seen = new ArrayList<>();
        // seen.add gives true for a new element, so the filter answers false on the first option
        // and E stops there, leaving only a although b is also stored.
        p.E(x -> !seen.add(x));
        assertEquals(List.of(a), seen);
        assertThrows(IllegalArgumentException.class, () -> p.h(m));
        // A null target with 0 must act as an empty config: lookups throw, r0 returns the default,
        // and the option and priority sets are empty.
        PlatformHandler h = new PlatformHandler(null, 0);
        assertThrows(IllegalArgumentException.class, () -> h.h(a));
        assertEquals("d", h.r0(a, "d"));
        assertFalse(h.v(a));
        assertThrows(IllegalArgumentException.class, () -> h.p0(a));
        assertTrue(h.T(a).isEmpty());
        assertTrue(h.t().isEmpty());
        assertThrows(IllegalArgumentException.class, () -> h.K(a, OPTIONAL));
        // seen still holds only a afterwards, so the empty config hands no option to the filter.
        h.E(new ListenerAdapter(null, (OptionFilter) seen::add, 0));
        assertEquals(1, seen.size());
        assertNotNull(((d_2) new PlatformHandler(15).target).lock);
    }

    @Test
    public void imageReader() {
        // A 4x3 YUV reader that holds at most 2 images; the four getters are expected to echo
        // these values.
        ImageReader r = ImageReader.newInstance(4, 3, ImageFormat.YUV_420_888, 2);
        PlatformHandler h = new PlatformHandler(new DelegateHolder(r), 3);
        assertEquals(4, h.getWidth());
        assertEquals(3, h.getHeight());
        assertEquals(ImageFormat.YUV_420_888, h.b());
        assertEquals(2, h.c());
        Surface s = h.getSurface();
        assertSame(r.getSurface(), s);
        // No frame has been posted yet, so both acquire calls return null.
        assertNull(h.acquireLatestImage());
        assertNull(h.j());
        List<ImageReaderProxy> got = new ArrayList<>();
        h.setOnImageAvailableListener(got::add, Runnable::run);
        // Posting a canvas queues a frame on the reader's surface, and idling the main looper
        // delivers the callback; the listener must receive h itself, not r.
        s.unlockCanvasAndPost(s.lockCanvas(null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(h), got);
        // Once a frame is pending, both acquire paths are expected to throw; the message is
        // checked only for acquireLatestImage.
        IllegalStateException e = assertThrows(IllegalStateException.class, h::acquireLatestImage);
        assertEquals("Pending request should not be null", e.getMessage());
        s.unlockCanvasAndPost(s.lockCanvas(null));
        assertThrows(IllegalStateException.class, h::j);
        // Closing h must close the wrapped reader, so r then refuses to hand out images.
        h.close();
        assertEquals("ImageReader closed.", assertThrows(IllegalStateException.class, r::acquireNextImage).getMessage());
    }

    @Test
    public void resolutionInfo() {
        Size sz = new Size(4, 3);
        Rect c = new Rect(0, 0, 4, 3);
        ResolutionInfo i = new ResolutionInfo(sz, c, 90);
        // Built from the same size, crop and rotation, h must equal i and match its hash and text;
        // changing only the rotation to 0 breaks equality.
        PlatformHandler h = new PlatformHandler(sz, c, 90);
        assertTrue(h.equals(i));
        assertFalse(h.equals(new ResolutionInfo(sz, c, 0)));
        assertEquals(i.hashCode(), h.hashCode());
        assertEquals(i.toString(), h.toString());
    }
}
