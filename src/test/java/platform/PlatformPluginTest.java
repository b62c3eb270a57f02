/*
 * Robolectric tests that drive the platform plugin handler of a real HostActivity and a
 * PluginBridge wrapping that activity. They cover clipboard reads, system UI flags, haptic
 * feedback, disposing platform views, turning content, document and file uris into paths, and dial
 * pattern characters. Content uris resolve through P, which the tests register under each
 * authority they need. P answers every query with one fixed row and every open with the same file,
 * so expected paths and file contents follow from that row.
 */
package platform;

import static android.view.View.*;
import static org.junit.Assert.*;

import android.content.*;
import android.database.*;
import android.net.Uri;
import android.os.*;
import android.provider.DocumentsContract;
import android.util.Log;
import app.bridge.PluginBridge;
import embedding.HostActivity;
import java.io.File;
import java.nio.file.Files;
import java.util.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;
import platformchannel.*;

@RunWith(RobolectricTestRunner.class)
public class PlatformPluginTest {
    /**
     * Answers for any authority it is registered under; its static file f is set again in each
     * setUp.
     */
    public static class P extends ContentProvider {
        static File f;
        public boolean onCreate() { return true; }
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[] {"_display_name", "_data"});
            // The display name "../src.txt" climbs one folder. _data echoes the queried uri plus
            // "?" and the first selection argument, so media lookups show which id was asked for.
            c.addRow(new Object[] {"../" + f.getName(), u + (a == null ? "" : "?" + a[0])});
            return c;
        }
        public ParcelFileDescriptor openFile(Uri u, String m) throws java.io.FileNotFoundException {
            // Every uri opens the same file read-only, so each copied or read file holds "hi".
            return ParcelFileDescriptor.open(f, ParcelFileDescriptor.MODE_READ_ONLY);
        }
        public String getType(Uri u) { return "text/plain"; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    HostActivity a;
    PlatformHandler h;
    PluginBridge b;

    @Before
    public void setUp() throws Exception {
        // h comes from the activity's own plugin, while b wraps the activity. f is rewritten with
        // "hi" before each test.
        a = Robolectric.buildActivity(HostActivity.class).setup().get();
        h = a.platformPlugin.handler;
        b = new PluginBridge(a, 0);
        P.f = new File(a.getFilesDir(), "src.txt");
        Files.writeString(P.f.toPath(), "hi");
    }

    static void reg(String... auths) {
        // Registers a fresh P under each authority so content uris with that authority reach it.
        for (String s : auths) Robolectric.buildContentProvider(P.class).create(s);
    }

    /**
     * Reads the legacy system UI visibility flags that the mode and overlay calls are checked
     * against.
     */
    int flags() { return a.getWindow().getDecorView().getSystemUiVisibility(); }

    String doc(String auth, String id) { return b.resolveFilePath(DocumentsContract.buildDocumentUri(auth, id)); }

    String path(String u) { return b.resolveFilePath(Uri.parse(u)); }

    @Test
    public void clipboard() {
        ClipboardManager cm = a.getSystemService(ClipboardManager.class);
        // An empty clipboard gives null even with a null format.
        assertNull(h.getClipboardText(null));
        cm.setPrimaryClip(ClipData.newPlainText("l", "txt"));
        assertEquals("txt", h.getClipboardText(ClipboardContentFormat.PLAIN_TEXT));
        // A content uri on the clipboard is read through P, whose file holds "hi"; an http uri
        // gives null.
        reg("clip");
        cm.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("content://clip/x")));
        assertEquals("hi", h.getClipboardText(null).toString());
        cm.setPrimaryClip(ClipData.newRawUri("l", Uri.parse("http://clip/x")));
        assertNull(h.getClipboardText(null));
    }

    @Test
    public void systemUiMode() {
        // The three layout flags stay set in every mode, and both lean-back and immersive modes
        // also hide navigation and status.
        int base = SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE;
        int hide = base | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN;
        h.setSystemUiMode(SystemUiMode.LEAN_BACK);
        assertEquals(hide, flags());
        h.setSystemUiMode(SystemUiMode.IMMERSIVE);
        assertEquals(hide | SYSTEM_UI_FLAG_IMMERSIVE, flags());
        h.setSystemUiMode(SystemUiMode.IMMERSIVE_STICKY);
        assertEquals(hide | SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags());
        h.setSystemUiMode(SystemUiMode.EDGE_TO_EDGE);
        assertEquals(base, flags());
        h.setSystemUiMode(null);
        // null leaves just base, the same flags as the EDGE_TO_EDGE call before it.
        assertEquals(base, flags());
    }

    @Test
    public void systemUiOverlays() {
        int hide = SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | SYSTEM_UI_FLAG_LAYOUT_STABLE
                | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN;
        h.setSystemUiOverlays(new ArrayList<>());
        // No overlays means both bars are hidden, with immersive sticky added.
        assertEquals(hide | SYSTEM_UI_FLAG_IMMERSIVE_STICKY, flags());
        h.setSystemUiOverlays(new ArrayList<>(List.of(SystemUiOverlay.TOP_OVERLAYS)));
        // Keeping only the top overlays shows the status bar and keeps navigation hidden, without
        // immersive sticky.
        assertEquals(hide & ~SYSTEM_UI_FLAG_FULLSCREEN, flags());
        h.setSystemUiOverlays(new ArrayList<>(List.of(SystemUiOverlay.BOTTOM_OVERLAYS)));
        // Keeping only the bottom overlays clears both navigation flags, the layout one included,
        // and keeps the status bar hidden.
        assertEquals(hide & ~SYSTEM_UI_FLAG_HIDE_NAVIGATION & ~SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION, flags());
    }

    @Test
    public void hapticFeedback() {
        HapticFeedbackType[] t = HapticFeedbackType.values();
        // c holds the expected constant for each enum value in declaration order. The loop walks
        // the enum backwards and checks each call right after it.
        int[] c = {0, 1, 3, 6, 4};
        for (int i = t.length - 1; i >= 0; i--) {
            h.performHapticFeedback(t[i]);
            assertEquals(c[i], Shadows.shadowOf(a.getWindow().getDecorView()).lastHapticFeedbackPerformed());
        }
    }

    @Test
    public void disposePlatformView() {
        io.flutter.plugin.platform.i_2 c = new io.flutter.plugin.platform.i_2();
        PlatformHandler d = new PlatformHandler(c, 0);
        d.disposePlatformView(7);
        // An unknown id only logs an error under this tag and does not throw.
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("PlatformViewsController2").get(0).type);
        assertEquals("Disposing unknown platform view with id: 7", ShadowLog.getLogsForTag("PlatformViewsController2").get(0).msg);
        c.g.put(8, new Object());
        // A plain Object stored as view 8 is expected to make dispose throw a ClassCastException.
        assertThrows(ClassCastException.class, () -> d.disposePlatformView(8));
    }

    @Test
    public void filePath() throws Exception {
        String ext = Environment.getExternalStorageDirectory().toString();
        Files.writeString(new File(ext, "e.txt").toPath(), "x");
        // A primary: id resolves against external storage.
        assertEquals(ext + "/e.txt", doc("com.android.externalstorage.documents", "primary:e.txt"));
        String dl = "com.android.providers.downloads.documents";
        // A raw: id yields the path after the prefix. With no provider registered, an msf: id
        // falls back to the document uri's path.
        assertEquals("/sd/r.txt", doc(dl, "raw:/sd/r.txt"));
        assertEquals("/document/msf:3", doc(dl, "msf:3"));
        reg("downloads", "media", "com.whatsapp.provider.media", "other",
                "com.google.android.apps.docs.storage", "com.google.android.apps.docs.storage.legacy");
        // With the downloads provider registered, a numeric id returns P's _data, the
        // public_downloads uri itself, since no selection argument is appended.
        assertEquals("content://downloads/public_downloads/7", doc(dl, "7"));
        // At SDK 22 the numeric id still resolves but an msf: id gives null. The finally block
        // resets SDK_INT even when an assert fails.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 22);
        try {
            assertEquals("content://downloads/public_downloads/7", doc(dl, "7"));
            assertNull(doc(dl, "msf:3"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        reg(dl);
        assertEquals("content://downloads/public_downloads/7", doc(dl, "7"));
        new File(ext, "Download").mkdir();
        Files.writeString(new File(ext, "src.txt").toPath(), "x");
        // Once external Download exists and holds src.txt, P's display name is joined unchanged,
        // giving ".../Download/../src.txt".
        assertEquals(ext + "/Download/../src.txt", doc(dl, "7"));
        String md = "com.android.providers.media.documents";
        // The type before the colon picks the media collection, and the id comes back after "?" as
        // the selection argument P echoes.
        assertEquals("content://media/external/images/media?5", doc(md, "image:5"));
        assertEquals("content://media/external/video/media?6", doc(md, "video:6"));
        assertEquals("content://media/external/audio/media?7", doc(md, "audio:7"));
        assertEquals("content://media/external/file?8", doc(md, "document:8"));
        String files = a.getFilesDir().toString(), cache = a.getCacheDir().toString();
        // These authorities get a copy of the file. The name keeps only "src.txt" from P's
        // "../src.txt". WhatsApp copies go to files/whatsapp, other authorities to
        // files/userfiles, and Drive storage to the cache dir.
        String[][] copies = {
            {"content://com.whatsapp.provider.media/x", files + "/whatsapp/src.txt"},
            {"content://other/x", files + "/userfiles/src.txt"},
            {"content://com.google.android.apps.docs.storage/x", cache + "/src.txt"},
            {"content://com.google.android.apps.docs.storage.legacy/x", cache + "/src.txt"}};
        for (String[] c : copies) {
            assertEquals(c[1], path(c[0]));
            assertEquals("hi", Files.readString(new File(c[1]).toPath()));
        }
        // A photos content uri yields its last segment, a file uri its path, and http gives null.
        assertEquals("p.jpg", path("content://com.google.android.apps.photos.content/0/p.jpg"));
        assertEquals("/sd/f.txt", path("file:///sd/f.txt"));
        assertNull(path("http://h/f.txt"));
    }

    @Test
    public void patternChars() {
        // Digits, '#' and '*' count as pattern characters; '/', ':', letters and '+' do not.
        for (char c : "09#*".toCharArray()) assertTrue(PluginBridge.isPatternChar(c));
        for (char c : "/:a+".toCharArray()) assertFalse(PluginBridge.isPatternChar(c));
    }
}
