/*
 * Robolectric tests of view and widget adapters reached through PluginBridge and PlatformHandler:
 * list bounds, action-menu forwarding, a reflective window-layout listener, emoji key handling and
 * text watching, and a font query backed by a content provider. Ext and Fonts supply the extension
 * object and the content provider that these tests exercise.
 */
package layout;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.*;
import android.database.*;
import android.net.Uri;
import android.text.Editable;
import android.text.method.*;
import android.view.View;
import app.bridge.PluginBridge;
import emoji.*;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.function.Consumer;
import menu.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import platform.PlatformHandler;
import support.EmojiLoader;
import widget.*;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void listBounds() {
        ListLayout l = new ListLayout(ctx);
        View a = new View(ctx), b = new View(ctx), v = new View(ctx);
        l.addView(a);
        l.addView(b);
        // Left padding 5 and right padding 7 on a 100 by 50 layout feed the scroll offset and
        // available size checks below.
        l.setPadding(5, 0, 7, 0);
        l.layout(0, 0, 100, 50);
        ItemLayoutParams p = new ItemLayoutParams(30, 20);
        p.decorInsets.set(2, 0, 4, 0);
        p.setMargins(3, 0, 6, 0);
        v.setLayoutParams(p);
        v.layout(10, 0, 40, 20);
        PluginBridge cb = new PluginBridge(l, 0);
        // For 1 the result is the second child, b, so the argument acts as a child index here.
        assertSame(b, cb.findViewById(1));
        assertEquals(5, cb.getScrollOffset());
        // 93 lines up with the width 100 less the right padding 7.
        assertEquals(93, cb.getAvailableHeight());
        // 5 is the view's left 10 minus the decor inset 2 and the margin 3.
        assertEquals(5, cb.getLeftBound(v));
        // 50 is the view's right 40 plus the decor inset 4 and the margin 6.
        assertEquals(50, cb.getRightBound(v));
    }

    @Test
    public void actionMenu() {
        MenuModel root = new MenuModel();
        ActionMenuHelper h = new ActionMenuHelper(root);
        PluginBridge b = new PluginBridge(h, 0);
        // sub is nested two levels under root; with no callback set, opening it returns false and
        // a mode change leaves root open.
        SubMenuModel sub = new SubMenuModel(new SubMenuModel(root, 1), 2);
        assertFalse(b.onOpenSubMenu(sub));
        b.onMenuModeChange(root, true);
        assertFalse(root.closed);
        List<Object> got = new ArrayList<>();
        h.callback = new MenuCallback() {
            public void onMenuModeChange(MenuModel m, boolean t) {
                got.add(m);
                got.add(t);
            }

            public boolean onOpenSubMenu(MenuModel m) {
                got.add(m);
                return true;
            }
        };
        // Once a callback exists, a mode change on sub closes root and is forwarded.
        b.onMenuModeChange(sub, false);
        assertTrue(root.closed);
        assertTrue(b.onOpenSubMenu(sub));
        // Opening sub forwards it and returns the callback's true, while opening root returns
        // false without forwarding, as the recorded list shows.
        assertFalse(b.onOpenSubMenu(root));
        assertEquals(Arrays.asList(sub, false, sub), got);
    }

    /**
     * Provides the add and remove method shapes the bridge calls; remove clears the stored
     * consumer only when it is the same one.
     */
    public static class Ext {
        public Activity act;
        public Consumer<Object> c;

        public void addWindowLayoutInfoListener(Activity a, Consumer<Object> c) {
            act = a;
            this.c = c;
        }

        public void removeWindowLayoutInfoListener(Consumer<Object> c) {
            if (this.c == c) this.c = null;
        }
    }

    @Test
    public void windowLayoutListener() throws Exception {
        Activity act = Robolectric.buildActivity(Activity.class).setup().get();
        Ext ext = new Ext();
        List<Object> got = new ArrayList<>();
        // The consumer given to Ext filters for String, so "info" is forwarded and 7 is dropped;
        // dispose then calls remove with that same consumer, which clears ext.c.
        windowinfo.ListenerSubscription s = new PluginBridge(getClass().getClassLoader(), 0)
                .registerWindowLayoutListener(ext, new reflection.TypeReference(String.class), act, got::add);
        assertSame(act, ext.act);
        ext.c.accept("info");
        ext.c.accept(7);
        assertEquals(Arrays.asList("info"), got);
        s.dispose();
        assertNull(ext.c);
    }

    @Test
    public void emojiText() {
        EditorView ed = new EditorView(ctx);
        PlatformHandler h = new PlatformHandler(ed);
        // A DigitsKeyListener and an EmojiKeyListener come back unchanged, and null stays null.
        KeyListener n = DigitsKeyListener.getInstance(), e = new EmojiKeyListener(n);
        assertSame(n, h.wrapKeyListener(n));
        assertSame(e, h.wrapKeyListener(e));
        assertNull(h.wrapKeyListener(null));
        // The proxy answers int methods with 3 and all others with true, so the wrapper's
        // onKeyDown and getInputType show that calls reach it.
        KeyListener w = h.wrapKeyListener((KeyListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class[]{KeyListener.class}, (o, m, a) -> m.getReturnType() == int.class ? 3 : true));
        assertTrue(w instanceof EmojiKeyListener);
        assertTrue(w.onKeyDown(null, null, 29, null));
        assertEquals(3, w.getInputType());
        // Reaches the EmojiTextWatcher through the helper's handle; these casts depend on those
        // concrete types.
        EmojiTextWatcher tw = (EmojiTextWatcher) ((embedding.ReplyHandle)
                ((platformchannel.EmojiEditTextHelper) h.target).handle).watcher;
        EmojiLoader ld = EmojiLoader.getInstance();
        // Loading first sets the succeeded state; the callback is then added by hand so that
        // setEnabled's effect on the list can be seen.
        ld.load();
        InitCallback ic = () -> {};
        tw.initCallback = ic;
        ld.initCallbacks.add(ic);
        ed.setText("hi");
        Editable t = ed.getText();
        // Enabling keeps the callback registered, while disabling removes it and leaves the same
        // Editable in place.
        h.setEnabled(true);
        assertTrue(ld.initCallbacks.contains(ic));
        h.setEnabled(false);
        assertFalse(ld.initCallbacks.contains(ic));
        assertFalse(tw.enabled);
        assertSame(t, ed.getText());
        // Enabling again replaces the Editable with a new one that holds the same text.
        h.setEnabled(true);
        assertTrue(tw.enabled);
        assertNotSame(t, ed.getText());
        assertEquals("hi", ed.getText().toString());
    }

    /**
     * Answers every query with one row, in the first projected column, made of the selection and
     * the first selection argument joined by a bar.
     */
    public static class Fonts extends ContentProvider {
        public boolean onCreate() { return true; }

        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(p);
            c.addRow(new Object[]{s + "|" + a[0]});
            return c;
        }

        public String getType(Uri u) { return null; }

        public Uri insert(Uri u, ContentValues v) { return null; }

        public int delete(Uri u, String s, String[] a) { return 0; }

        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    @Test
    public void fontsProvider() {
        Robolectric.setupContentProvider(Fonts.class, "fonts.test");
        Uri u = Uri.parse("content://fonts.test/f");
        // The handler obtains a client for the URI's authority; the query must reach Fonts with
        // selection "query = ?" and argument Roboto.
        PlatformHandler h = new PlatformHandler(ctx, u);
        ContentProviderClient c = (ContentProviderClient) h.target;
        Cursor cur = h.query(u, new String[]{"r"}, new String[]{"Roboto"});
        assertTrue(cur.moveToFirst());
        assertEquals("query = ?|Roboto", cur.getString(0));
        // close must release the client that the handler obtained.
        h.close();
        assertTrue(shadowOf(c).isReleased());
        // For an authority with no provider, query returns null and close still completes without
        // throwing.
        PlatformHandler none = new PlatformHandler(ctx, Uri.parse("content://no.such/f"));
        assertNull(none.query(u, null, new String[]{"x"}));
        none.close();
    }
}
