/*
 * Adapts one object to many callback and interface roles: the int kind picks the role and target
 * holds the object each method casts and delegates to. Constructors set both, so a method called
 * on a handler whose target has another type fails with ClassCastException. Most methods ignore
 * kind; handleError, completeRequest, close, equals, hashCode and toString switch on it. The roles
 * include network type reporting, clipboard reads, system UI and haptic control, emoji key and
 * text handling, font provider queries, image reader forwarding, future completion and
 * accessibility messages.
 */
package platform;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcel;
import android.os.RemoteException;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Size;
import android.view.HapticFeedbackConstants;
import android.view.Surface;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Executor;

import widget.InitCallback;

public final class PlatformHandler implements futures.FutureCallback, androidx.camera.core.impl.ImageReaderProxy, tasks.SuccessListener, tasks.RemoteCall, androidx.camera.core.impl.o_2, fonts.ContentQueryWrapper, messaging.MessageHandler,
        suppliers.Supplier, kotlinx.coroutines.flow.Flow, channels.MessageHandler {
    /**
     * Fixed at construction. The methods that switch on it test only the values 0, 1 and 3, and
     * everything else takes their default branch.
     */
    public final int kind;
    /**
     * Public and mutable, so it can be replaced after construction. Its runtime type must match
     * the cast in whichever method is called for this handler's role.
     */
    public Object target;

    /**
     * Stores both values as given and does not check that target suits kind.
     */
    public PlatformHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Only kinds 9, 25, 15, 12 and 13 build their own target here. Any other kind leaves target null
     * until it is assigned from outside.
     */
    public PlatformHandler(int kind) {
        this.kind = kind;
        switch (kind) {
            case 9:
                // The third argument true makes the map access-ordered, so iteration runs from
                // least recently accessed entry to most recently accessed. A capacity of 0 just
                // defers table allocation.
                this.target = new java.util.LinkedHashMap(0, 0.75f, true);
                break;
            case 25:
                this.target = new java.util.concurrent.atomic.AtomicBoolean(false);
                break;
            case 15: {
                Object lock = new Object();
                // Each handler gets its own lock object, shared with no other instance.
                this.target = new androidx.camera.core.impl.d_2(lock);
                break;
            }
            case 12:
                // Builds a two-level shape: this target is a kind-13 handler whose own target is a
                // CompletableTask. clearCallback depends on exactly this nesting.
                this.target = new PlatformHandler(13);
                break;
            case 13:
                this.target = new completion.CompletableTask();
                break;
        }
    }

    /**
     * The kind-29 target is a message channel named "flutter/keyevent" that encodes with the JSON
     * codec.
     */
    public PlatformHandler(messaging.MessageSender messenger) {
        this.kind = 29;
        this.target = new messaging.BasicChannel(messenger, "flutter/keyevent", channels.JsonCodec.INSTANCE, null);
    }

    /**
     * setEnabled casts the target to EmojiEditTextHelper, so it works only on handlers built here.
     */
    public PlatformHandler(widget.EditorView editorView) {
        this.kind = 26;
        this.target = new platformchannel.EmojiEditTextHelper(editorView);
    }

    /**
     * Kind 1 is the only kind whose equals, hashCode and toString forward to the target.
     */
    public PlatformHandler(Size resolution, Rect cropRect, int rotationDegrees) {
        this.kind = 1;
        this.target = new ResolutionInfo(resolution, cropRect, rotationDegrees);
    }

    /**
     * acquireUnstableContentProviderClient returns null when no provider matches the URI. For that
     * reason query and close both accept a null target.
     */
    public PlatformHandler(Context context, Uri fontUri) {
        this.kind = 16;
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(fontUri);
    }

    /**
     * Several labels can come back together: a VPN over wifi yields ["wifi", "vpn"] in that order.
     */
    public static ArrayList getConnectionTypes(NetworkCapabilities networkCapabilities) {
        ArrayList<String> results = new ArrayList<>();
        // Without the INTERNET capability, transports are not inspected at all: a connected wifi
        // network that lacks internet still reports ["none"].
        if (networkCapabilities == null || !networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            results.add("none");
            return results;
        }
        // Wi-Fi Aware counts as "wifi", so a network with both transports adds "wifi" only once.
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI_AWARE)) {
            results.add("wifi");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            results.add("ethernet");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
            results.add("vpn");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            results.add("mobile");
        }
        if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
            results.add("bluetooth");
        }
        // Reached only with INTERNET present, so a network with none of the five listed transports
        // reports ["other"].
        if (results.isEmpty() && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
            results.add("other");
        }
        if (results.isEmpty()) {
            results.add("none");
        }
        return results;
    }

    @Override
    public void E(adapters.ListenerAdapter matcher) {
        // This method and the six option-query methods below forward to static ConfigDefaults
        // helpers with this handler as the first argument; the handler keeps no option data of its
        // own for them.
        ConfigDefaults.findOptions(this, matcher);
    }

    @Override
    public Object K(androidx.camera.core.impl.c_2 option, androidx.camera.core.impl.z priority) {
        return ConfigDefaults.retrieveOptionWithPriority(this, option, priority);
    }

    @Override
    public Set T(androidx.camera.core.impl.c_2 option) {
        return ConfigDefaults.getPriorities(this, option);
    }

    @Override
    public Object h(androidx.camera.core.impl.c_2 option) {
        return ConfigDefaults.retrieveOption(this, option);
    }

    @Override
    public androidx.camera.core.impl.z p0(androidx.camera.core.impl.c_2 option) {
        return ConfigDefaults.getOptionPriority(this, option);
    }

    @Override
    public Object r0(androidx.camera.core.impl.c_2 option, Object defaultValue) {
        return ConfigDefaults.retrieveOptionOrDefault(this, option, defaultValue);
    }

    @Override
    public boolean v(androidx.camera.core.impl.c_2 option) {
        return ConfigDefaults.containsOption(this, option);
    }

    @Override
    public void setOnImageAvailableListener(androidx.camera.core.impl.J_2 listener, Executor executor) {
        // The listener is not handed to the delegate directly. A ListenerAdapter built from this
        // handler and the listener is registered instead, on the same executor.
        adapters.ListenerAdapter adapter = new adapters.ListenerAdapter(this, listener, 4);
        ((DelegateHolder) this.target).setOnImageAvailableListener(adapter, executor);
    }

    @Override
    public Object collect(kotlinx.coroutines.flow.FlowCollector collector, kotlin.coroutines.Continuation continuation) {
        // The collector is wrapped before collection. The source sees only the adapter, never the
        // caller's collector.
        flowadapters.CollectorAdapter adapter = new flowadapters.CollectorAdapter(collector, 0);
        Object result = ((SourceFlow) this.target).collect(adapter, continuation);
        // Under Kotlin's suspend convention, a suspended source must pass the COROUTINE_SUSPENDED
        // marker back unchanged so the caller also suspends.
        if (result == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        // A completed collection discards the source's value, because this flow's collect yields
        // Unit.
        return kotlin.Unit.INSTANCE;
    }

    public CharSequence getClipboardText(platformchannel.ClipboardContentFormat requestedContentFormat) {
        android.app.Activity activity = ((plugin.PlatformPlugin) this.target).activity;
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // With no primary clip the method returns null at once, before any clip data is read.
        if (!clipboard.hasPrimaryClip()) {
            return null;
        }
        try {
            ClipData clip = clipboard.getPrimaryClip();
            // Only a null or PLAIN_TEXT format is served. Any other format skips this block and
            // ends at the final return null.
            if (clip != null
                    && (requestedContentFormat == null || requestedContentFormat == platformchannel.ClipboardContentFormat.PLAIN_TEXT)) {
                // Only the first item is read; additional items in the clip are ignored.
                ClipData.Item clipDataItem = clip.getItemAt(0);
                CharSequence clipIntendedText = clipDataItem.getText();
                // Inline text wins. The URI path below runs only for items that carry no text.
                if (clipIntendedText != null) {
                    return clipIntendedText;
                }
                try {
                    Uri clipIntendedAsUri = clipDataItem.getUri();
                    if (clipIntendedAsUri == null) {
                        android.util.Log.w(
                            "PlatformPlugin",
                            "Clipboard item contained no textual content nor a URI to retrieve it from.");
                        return null;
                    }
                    String scheme = clipIntendedAsUri.getScheme();
                    // Only content URIs are resolved. Other schemes, such as file, are logged and
                    // produce null.
                    if (!scheme.equals("content")) {
                        android.util.Log.w(
                            "PlatformPlugin",
                            "Clipboard item contains a Uri with scheme '"
                                + scheme
                                + "'that is unhandled.");
                        return null;
                    }
                    AssetFileDescriptor afd =
                        activity.getContentResolver()
                                .openTypedAssetFileDescriptor(clipIntendedAsUri, "text/*", null);
                    // The text itself comes from coerceToText. The descriptor is only a probe and
                    // is closed right after.
                    clipIntendedText = clipDataItem.coerceToText(activity);
                    if (afd == null) {
                        return clipIntendedText;
                    }
                    afd.close();
                    return clipIntendedText;
                } catch (java.io.FileNotFoundException e) {
                    android.util.Log.w(
                        "PlatformPlugin", "Clipboard text was unable to be received from content URI.");
                    return null;
                } catch (java.io.IOException e) {
                    android.util.Log.w(
                            "PlatformPlugin",
                            "Failed to close AssetFileDescriptor while trying to read text from URI.",
                            e);
                    return clipIntendedText;
                }
            }
        } catch (SecurityException e) {
            android.util.Log.w(
                "PlatformPlugin",
                "Attempted to get clipboard data that requires additional permission(s).\nSee the exception details for which permission(s) are required,"
                    + " and consider adding them to your Android"
                    + " Manifest as described in:\nhttps://developer.android.com/guide/topics/permissions/overview",
                e);
            return null;
        }
        return null;
    }

    public KeyListener wrapKeyListener(KeyListener keyListener) {
        // Number listeners are left unwrapped, so numeric input keeps its own key handling.
        if (keyListener instanceof NumberKeyListener) {
            return keyListener;
        }
        // A listener that is already an EmojiKeyListener is returned as is, so wrapping twice
        // cannot stack wrappers.
        if (keyListener instanceof emoji.EmojiKeyListener) return keyListener;
        if (keyListener == null) {
            return null;
        }
        if (!(keyListener instanceof NumberKeyListener)) {
            // Every other non-null listener is wrapped, so emoji handling runs in front of the
            // original listener.
            return new emoji.EmojiKeyListener(keyListener);
        }
        return keyListener;
    }

    public ArrayList getActiveConnectionTypes() {
        if (Build.VERSION.SDK_INT >= 23) {
            ConnectivityManager manager = (ConnectivityManager) this.target;
            // From API 23 the active network's capabilities go through getConnectionTypes, and a
            // null capabilities object yields ["none"]. This path can return several labels.
            return getConnectionTypes(
                manager.getNetworkCapabilities(manager.getActiveNetwork()));
        } else {
            // Below API 23 the single NetworkInfo type gives exactly one label. For example, WiMAX
            // reports "wifi", and any unlisted connected type reports "other".
            ConnectivityManager manager = (ConnectivityManager) this.target;
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            ArrayList<String> results = new ArrayList<>();
            if (networkInfo != null && networkInfo.isConnected()) {
                switch (networkInfo.getType()) {
                    case ConnectivityManager.TYPE_MOBILE:
                    case ConnectivityManager.TYPE_MOBILE_DUN:
                    case ConnectivityManager.TYPE_MOBILE_HIPRI:
                        results.add("mobile");
                        break;
                    case ConnectivityManager.TYPE_WIMAX:
                    case ConnectivityManager.TYPE_WIFI:
                        results.add("wifi");
                        break;
                    case ConnectivityManager.TYPE_VPN:
                        results.add("vpn");
                        break;
                    case ConnectivityManager.TYPE_ETHERNET:
                        results.add("ethernet");
                        break;
                    case ConnectivityManager.TYPE_BLUETOOTH:
                        results.add("bluetooth");
                        break;
                    default:
                        results.add("other");
                        break;
                }
            } else {
                // Covers both a null NetworkInfo (no active network) and one that exists but is
                // not connected.
                results.add("none");
            }
            return results;
        }
    }

    public void setEnabled(boolean enabled) {
        // The watcher is reached through the helper's handle. The cast requires that this handler
        // was built by the EditorView constructor.
        emoji.EmojiTextWatcher watcher =
            (emoji.EmojiTextWatcher)
                ((platformchannel.EmojiEditTextHelper) this.target).handle.watcher;
        // Setting the current value again returns early, so no callback is removed and no text is
        // reprocessed.
        if (watcher.enabled == enabled) {
            return;
        }
        // On either transition, a registered init callback is removed from the loader's shared
        // initCallbacks under its write lock. The finally block releases the lock even if removal
        // throws. The watcher's own initCallback field is not cleared.
        if (watcher.initCallback != null) {
            support.EmojiLoader emojiLoader = support.EmojiLoader.getInstance();
            InitCallback initCallback = watcher.initCallback;
            preconditions.Checks.checkNotNull(initCallback, "initCallback cannot be null");
            emojiLoader.lock.writeLock().lock();
            try {
                emojiLoader.initCallbacks.remove(initCallback);
            } finally {
                emojiLoader.lock.writeLock().unlock();
            }
        }
        watcher.enabled = enabled;
        // Enabling reprocesses the text already in the field using the loader's current load
        // state, so existing text is handled at once rather than after the next edit.
        if (enabled) {
            int loadState = support.EmojiLoader.getInstance().getLoadState();
            emoji.EmojiTextWatcher.processText(watcher.editText, loadState);
        }
    }

    public void setSystemUiMode(platformchannel.SystemUiMode mode) {
        plugin.PlatformPlugin handler = (plugin.PlatformPlugin) this.target;
        int enabledOverlays;
        // LEAN_BACK hides the status and navigation bars without an immersive flag, so Android
        // brings them back on any touch.
        if (mode == platformchannel.SystemUiMode.LEAN_BACK) {
            enabledOverlays =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else if (mode == platformchannel.SystemUiMode.IMMERSIVE) {
            // IMMERSIVE keeps the bars hidden until the user swipes from an edge. IMMERSIVE_STICKY
            // below shows them only briefly before they hide again.
            enabledOverlays =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else if (mode == platformchannel.SystemUiMode.IMMERSIVE_STICKY) {
            enabledOverlays =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            // EDGE_TO_EDGE is applied only from API 29. On older devices, or for any other mode,
            // the method returns and the stored flags stay unchanged.
            if (Build.VERSION.SDK_INT < 29 || mode != platformchannel.SystemUiMode.EDGE_TO_EDGE) {
                return;
            }
            // Only the layout flags are set, so content draws behind both bars while the bars stay
            // visible.
            enabledOverlays =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        // The new flags replace earlier ones completely; updateSystemUiOverlays then applies them
        // to the window.
        handler.systemUiFlags = enabledOverlays;
        handler.updateSystemUiOverlays();
    }

    public void setSystemUiOverlays(ArrayList<platformchannel.SystemUiOverlay> enabledOverlays) {
        plugin.PlatformPlugin handler = (plugin.PlatformPlugin) this.target;
        int enabledOverlaysBitMask;
        // An empty list means every bar is hidden, and adds IMMERSIVE_STICKY so a swipe shows the
        // bars only briefly. A non-empty list starts from the same hidden set without that flag.
        if (enabledOverlays.size() == 0) {
            enabledOverlaysBitMask =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        } else {
            enabledOverlaysBitMask =
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN;
        }
        // Each overlay clears bits from the starting mask. For example, [TOP_OVERLAYS] leaves both
        // layout-hide flags, LAYOUT_STABLE and HIDE_NAVIGATION, so the status bar shows and
        // navigation stays hidden. Repeated entries are harmless because clearing the same bits
        // twice changes nothing.
        for (int i = 0; i < enabledOverlays.size(); ++i) {
            platformchannel.SystemUiOverlay overlay = enabledOverlays.get(i);
            if (overlay == platformchannel.SystemUiOverlay.TOP_OVERLAYS) {
                enabledOverlaysBitMask &= ~View.SYSTEM_UI_FLAG_FULLSCREEN;
            } else if (overlay == platformchannel.SystemUiOverlay.BOTTOM_OVERLAYS) {
                // LAYOUT_HIDE_NAVIGATION is cleared along with HIDE_NAVIGATION, so content no
                // longer lays out under a navigation bar that is now visible.
                enabledOverlaysBitMask &=
                    ~(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
            }
        }
        handler.systemUiFlags = enabledOverlaysBitMask;
        handler.updateSystemUiOverlays();
    }

    /**
     * CONTEXT_CLICK needs API 23, so HEAVY_IMPACT does nothing on older devices.
     */
    public void performHapticFeedback(platformchannel.HapticFeedbackType feedbackType) {
        // Feedback is performed on the activity window's decor view, so it does not depend on
        // which view has focus.
        View view = ((plugin.PlatformPlugin) this.target).activity.getWindow().getDecorView();
        switch (feedbackType) {
            case STANDARD:
                view.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
                break;
            case LIGHT_IMPACT:
                view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
                break;
            case MEDIUM_IMPACT:
                view.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP);
                break;
            case HEAVY_IMPACT:
                if (Build.VERSION.SDK_INT >= 23) {
                    view.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK);
                }
                break;
            case SELECTION_CLICK:
                view.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK);
                break;
        }
    }

    @Override
    public void accept(Object remote, Object source) {
        completion.CompletionSource completionSource = (completion.CompletionSource) source;
        com.google.android.gms.common.internal.a_2 client = (gmsclient.ServiceClient) remote;
        requests.RequestParams request = (requests.RequestParams) this.target;
        binder.BaseProxy service = (gmsclient.ServiceProxy) client.q();
        // The callback binder carries the completion source, which links the remote reply to the
        // caller's task.
        gmsclient.TaskBinderCallback callback = new gmsclient.TaskBinderCallback(0, completionSource);
        Parcel parcel = service.obtainData();
        gmsclient.ParcelWriter.writeParcelable(parcel, request);
        parcel.writeStrongBinder(callback);
        parcel.writeString(null);
        service.transact(parcel, 63);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String[] queryArgs) {
        android.content.ContentProviderClient contentProviderClient = (android.content.ContentProviderClient) this.target;
        // A null target means no provider was found when the handler was built, and the query then
        // yields a null cursor.
        if (contentProviderClient == null) {
            return null;
        }
        try {
            // queryArgs supplies the value bound to the single "?" placeholder in the "query = ?"
            // selection.
            return contentProviderClient.query(
                uri,
                projection,
                "query = ?",
                queryArgs,
                null,
                null);
        } catch (RemoteException e) {
            android.util.Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void onResult(Object result) {
        // The result argument is ignored. Only the delegate's state is used.
        DelegateHolder holder = ((gmsclient.ApiHandle) this.target).delegate;
        tasks.Task pendingTask;
        // The busy flag is cleared and the pending task is read together under the holder's
        // monitor. report is then called outside the lock, so the holder's monitor is not held
        // during reporting.
        synchronized (holder) {
            holder.busy = false;
            pendingTask = ((support.TaskHolder) holder.source).task;
        }
        if (pendingTask != null) {
            ((gmsclient.TaskReporter) holder.callback).report(pendingTask, 2441);
        }
    }

    @Override
    public void handleError(Throwable error) {
        // Kind 0 closes its resource and drops the error; every other kind passes the error to its
        // Completer.
        switch (this.kind) {
            case 0:
                ((ResourceHolder) this.target).close();
                return;
            default:
                ((concurrent.Completer) this.target).setException(error);
                return;
        }
    }

    @Override
    public void completeRequest(Object r) {
        // Kind 0 ignores results. Other kinds complete their Completer, and if set itself throws,
        // that throwable is passed to setException.
        switch (this.kind) {
            case 0:
                break;
            default:
                concurrent.Completer completer = (concurrent.Completer) this.target;
                try {
                    completer.set(r);
                    break;
                } catch (Throwable e) {
                    completer.setException(e);
                    break;
                }
        }
    }

    @Override
    public Object get() {
        // Hands back the target object itself, whatever the kind.
        return this.target;
    }

    @Override
    public ImageHandle acquireLatestImage() {
        // A delivered image means a request was expected to be pending, which never holds here.
        if (((DelegateHolder) this.target).acquireLatestImage() != null) {
            preconditions.Checks.checkState("Pending request should not be null", false);
            throw null;
        }
        // Null is returned only when the delegate produced no image.
        return null;
    }

    @Override
    public int b() {
        // This method, c, getSurface, k, getHeight and getWidth forward unchanged to a
        // DelegateHolder target.
        return ((DelegateHolder) this.target).b();
    }

    @Override
    public int c() {
        return ((DelegateHolder) this.target).c();
    }

    @Override
    public void close() {
        // Kind 3 closes the DelegateHolder. Every other kind treats the target as a
        // ContentProviderClient and releases it only when it is non-null, which matches the
        // font-provider constructor.
        switch (this.kind) {
            case 3:
                ((DelegateHolder) this.target).close();
                return;
            default:
                ContentProviderClient contentProviderClient = (ContentProviderClient) this.target;
                if (contentProviderClient != null) {
                    contentProviderClient.release();
                    return;
                }
                return;
        }
    }

    @Override
    public Surface getSurface() {
        return ((DelegateHolder) this.target).getSurface();
    }

    @Override
    public ImageHandle j() {
        // Same pattern as acquireLatestImage: null is returned only when the delegate's j yields
        // nothing.
        if (((DelegateHolder) this.target).j() != null) {
            preconditions.Checks.checkState("Pending request should not be null", false);
            throw null;
        }
        return null;
    }

    @Override
    public void k() {
        ((DelegateHolder) this.target).k();
    }

    @Override
    public boolean equals(Object obj) {
        // equals and hashCode branch on the same kind, so the pair stays consistent for hash-based
        // collections. Kinds other than 1 use identity.
        switch (this.kind) {
            case 1:
                return ((ResolutionInfo) this.target).equals(obj);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public androidx.camera.core.impl.A_2 f0() {
        // Returns one fixed constant for every kind.
        return androidx.camera.core.impl.Q_2.M;
    }

    @Override
    public Set t() {
        // The set of options comes from ConfigDefaults with this handler as the config.
        return ConfigDefaults.listOptions(this);
    }

    @Override
    public int getHeight() {
        return ((DelegateHolder) this.target).getHeight();
    }

    @Override
    public int getWidth() {
        return ((DelegateHolder) this.target).getWidth();
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 1:
                return ((ResolutionInfo) this.target).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return ((ResolutionInfo) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void handleMessage(ByteBuffer message, messaging.ReplyCallback reply) {
        // The buffer is decoded first, and then the target is required to be non-null. A null
        // target throws NullPointerException.
        channels.MessageCodec.decodeMessage(message);
        java.util.Objects.requireNonNull((dart.MessageReceiver) this.target);
    }

    public void clearCallback() {
        // This works only on the kind-12 shape, where the target is a handler whose own target is
        // a CompletableTask. That task is completed with a null result.
        PlatformHandler inner = (PlatformHandler) this.target;
        ((completion.CompletableTask) inner.target).setResult(null);
    }

    public void disposePlatformView(int viewId) {
        // The view id is looked up in the controller's g map.
        Object platformView = ((io.flutter.plugin.platform.i_2) this.target).g.get(viewId);
        if (platformView != null) {
            throw new ClassCastException();
        } else {
            // An id absent from the map is only logged at error level, and no exception is thrown.
            android.util.Log.e(
                "PlatformViewsController2",
                "Disposing unknown platform view with id: " + viewId);
        }
    }

    @Override
    public void handleAccessibilityMessage(Object data, embedding.ReplyHandle result) {
        AccessibilityChannel handler = (AccessibilityChannel) this.target;
        // With no accessibility bridge attached, every message is answered with null and nothing
        // else happens.
        if (handler.accessibilityBridge == null) {
            result.reply(null);
            return;
        }
        HashMap message = (HashMap) data;
        // type and nodeId are read from the top-level map, while message text comes from the
        // nested "data" map.
        String type = (String) message.get("type");
        HashMap<String, Object> messageData = (HashMap) message.get("data");
        // A case whose required field is missing breaks out silently. An unknown type matches no
        // case. In both situations the reply at the end still goes out.
        switch (type) {
            case "announce": {
                String messageStr = (String) messageData.get("message");
                if (messageStr == null) {
                    break;
                }
                io.flutter.view.b_2 bridge = handler.accessibilityBridge;
                // From API 36 a deprecation warning is logged, but the announcement below is still
                // made.
                if (Build.VERSION.SDK_INT >= 36) {
                    String legacyAnnouncementMessage =
                        "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic"
                            + " properties for a more robust and accessible user experience.\nFlutter: If you are unsure why"
                            + " you are seeing this bug, it might be because you are using a widget that calls this method."
                            + " See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid"
                            + " documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)";
                    android.util.Log.w("AccessibilityBridge", legacyAnnouncementMessage);
                }
                bridge.a.a.announceForAccessibility(messageStr);
                break;
            }
            case "longPress": {
                Integer nodeId = (Integer) message.get("nodeId");
                if (nodeId == null) {
                    break;
                }
                io.flutter.view.b_2 bridge = handler.accessibilityBridge;
                // Long press, tap and focus all work the same way: they send the matching
                // AccessibilityEvent type for the given node id through f.
                bridge.a.f(nodeId.intValue(), AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                break;
            }
            case "tooltip": {
                String tooltipMessage = (String) messageData.get("message");
                if (tooltipMessage == null) {
                    break;
                }
                io.flutter.view.b_2 bridge = handler.accessibilityBridge;
                // From API 28 nothing is sent for tooltips. Below that, the text goes out in a
                // TYPE_WINDOW_STATE_CHANGED event.
                if (Build.VERSION.SDK_INT >= 28) {
                    break;
                } else {
                    io.flutter.view.q_2 delegate = bridge.a;
                    // The event is created for id 0, the message is appended to its text list, and
                    // it is sent through g.
                    AccessibilityEvent e = delegate.c(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    List<CharSequence> eventText = e.getText();
                    eventText.add(tooltipMessage);
                    delegate.g(e);
                }
                break;
            }
            case "tap": {
                Integer nodeId = (Integer) message.get("nodeId");
                if (nodeId == null) {
                    break;
                }
                io.flutter.view.b_2 bridge = handler.accessibilityBridge;
                bridge.a.f(nodeId.intValue(), AccessibilityEvent.TYPE_VIEW_CLICKED);
                break;
            }
            case "focus": {
                Integer nodeId = (Integer) message.get("nodeId");
                if (nodeId == null) {
                    break;
                }
                io.flutter.view.b_2 bridge = handler.accessibilityBridge;
                bridge.a.f(nodeId.intValue(), AccessibilityEvent.TYPE_VIEW_FOCUSED);
                break;
            }
        }
        // Each message that reaches this line is answered once with null, whether or not anything
        // was done.
        result.reply(null);
    }
}
