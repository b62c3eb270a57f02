/*
 * Acts as one adapter whose role is fixed by the integer kind given at construction, with target
 * holding the object that role works on. Most methods cast target to the type their role needs, so
 * calling a method meant for a different role ends in a ClassCastException. The roles include
 * resolving document and content URIs to file paths (copying into app storage when needed),
 * mapping barcode fields into value objects, forwarding binary messages and handler registrations
 * to an engine messenger, measuring list children, relaying menu and location callbacks, and
 * advancing a lock-free UI state. Some constructors also register message channels, and setResult
 * lets a future's completer be attached only once.
 */
package app.bridge;

import android.app.Activity;
import android.content.ContentUris;
import android.database.Cursor;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcel;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.window.BackEvent;

import androidx.camera.core.impl.A_2;
import androidx.camera.core.impl.U_2;
import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.z;

import com.dexterous.flutterlocalnotifications.i_2;
import com.google.android.gms.location.LocationResult;

import api.ApiClient;

import barcode.AddressData;
import barcode.BarcodeValue;
import barcode.ContactData;
import barcode.DateTimeData;
import barcode.EmailData;
import barcode.EventBuilder;
import barcode.EventData;
import barcode.EventDetails;
import barcode.EventFactory;
import barcode.EventSource;
import barcode.GeoData;
import barcode.LibraryType;
import barcode.LicenseData;
import barcode.NameData;
import barcode.PhoneData;
import barcode.SmsData;
import barcode.UrlData;
import barcode.WifiData;

import callbacks.LayoutCallback;

import checks.StateChecks;

import common.Helpers;

import concurrent.Completer;
import concurrent.Resolver;

import embedding.HostActivity;
import embedding.KeyboardHandler;

import engine.EngineExecutor;
import engine.EngineMessenger;

import execution.TaskExecutors;

import flow.MutableState;

import futures.FutureChain;
import futures.ListFuture;
import futures.ResultCallback;

import gapi.ListenerKey;
import gapi.ListenerNotifier;
import gapi.RemoteCall;

import geolocation.LocationCallbackImpl;
import geolocation.LocationClient;

import ipc.BaseProxy;
import ipc.ParcelHelper;

import layout.BoundsCallback;
import layout.ItemLayoutParams;
import layout.ListLayout;

import logging.EventHolder;

import menu.MenuCallback;
import menu.MenuModel;
import menu.SubMenuModel;

import messaging.MessageChannel;
import messaging.MessageHandler;
import messaging.MessageSender;
import messaging.MethodHandler;
import messaging.MethodInvocation;
import messaging.QueueOptions;
import messaging.ReplyCallback;
import messaging.ResultSink;
import messaging.StandardCodec;

import platform.LibraryInfo;
import platform.PlatformHandler;

import positionerrors.ErrorCallback;
import positionerrors.ErrorCodes;

import queue.TaskQueue;

import reflection.TypeReference;

import results.ReplyResult;

import runners.PendingAction;

import scanning.ScanResult;

import service.ResultListener;
import service.ServiceApi;
import service.ServiceClient;
import service.ServiceProxy;
import service.ServiceRequest;

import state.IdleState;
import state.InitialState;
import state.LevelState;
import state.TerminalState;
import state.UiState;

import support.Payload;
import support.SharedHandler;

import symbols.Symbols;

import tasks.SuccessListener;
import tasks.TaskSource;

import validation.Arguments;

import values.AddressInfo;
import values.DateInfo;
import values.EmailInfo;
import values.GeoInfo;
import values.LicenseInfo;
import values.PhoneInfo;
import values.TextPair;

import widget.ActionMenuHelper;
import widget.CompositeValue;
import widget.IndexListener;

import windowinfo.ConsumerHandler;
import windowinfo.ListenerSubscription;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.Set;

/**
 * Implements many unrelated callback interfaces at once. Only the methods that match the current
 * kind and the runtime type of target can be used; the others throw when they cast target.
 */
public class PluginBridge implements
        U_2,
        ResultCallback,
        BoundsCallback,
        RemoteCall,
        Resolver,
        ListenerNotifier,
        EventFactory,
        ScanResult,
        SuccessListener,
        MethodHandler,
        i_2,
        MessageSender,
        MenuCallback,
        IndexListener {

    /**
     * Shared by every instance. The pre-API-23 downloads branch of resolveFilePath first resets it
     * to null, then sets it to the public_downloads URI with the numeric document id appended. It
     * stays null when that id is not a number.
     */
    public static Uri lastDownloadAttempt;

    // Selects which role this instance plays; target holds the object used for that role.
    public final int kind;

    /**
     * Not final. The int-only constructors fill it themselves, the MessageSender constructor never
     * assigns it so it stays null, and the (int, boolean) constructor also leaves it null.
     */
    public Object target;

    /**
     * Sets only kind and leaves target null. The reified flag is not used.
     */
    public PluginBridge(int kind, boolean reified) {
        this.kind = kind;
    }

    /**
     * Accepts only ASCII digits, '#' and '*': '7' and '#' give true, while 'A' and '+' give false.
     */
    public static boolean isPatternChar(int ch) {
        return (ch >= '0' && ch <= '9') || ch == '#' || ch == '*';
    }

    /**
     * Builds a three-entry map keyed "touchOffset", "progress" and "swipeEdge", so the initial
     * capacity is 3. Progress and swipe edge are copied as the event returns them.
     */
    public static HashMap backEventToMap(BackEvent backEvent) {
        final HashMap map = new HashMap(3);

        // swipe offset
        final float x = backEvent.getTouchX();
        final float y = backEvent.getTouchY();

        // When both coordinates are present, the offset is a two-element list [x, y] of boxed
        // floats. A single NaN coordinate makes the whole entry null rather than a partial list.
        map.put(
                "touchOffset",
                // null when either coordinate is NaN
                !Float.isNaN(x) && !Float.isNaN(y) ? Arrays.asList(x, y) : null);

        // progress
        map.put("progress", backEvent.getProgress());

        // edge
        map.put("swipeEdge", backEvent.getSwipeEdge());

        return map;
    }

    /**
     * Queries only the "_data" column and returns the first row's value. It returns null when the
     * resolver gives no cursor or no rows. getColumnIndexOrThrow throws IllegalArgumentException
     * if the provider lacks that column, and the finally block closes the cursor even then.
     */
    public static String queryDataColumn(HostActivity context, Uri uri, String selection, String[] selectionArgs) {
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {
                column
        };
        try {
            cursor = context.getContentResolver().query(uri, projection, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                final int columnIndex = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(columnIndex);
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * Looks up the provider's display name and copies the URI's stream into a cache-directory file
     * of that name. It returns the copy's path, or null when opening, reading or writing throws.
     */
    public String copyToCache(Uri uri) {
        final HostActivity context = (HostActivity) target;
        final Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        final int nameIndex = returnCursor.getColumnIndex("_display_name");
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        if (name != null) {
            // keep only the file name so the copy stays inside the cache directory
            name = new File(name).getName();
        }
        final File output = new File(context.getCacheDir(), name);
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                FileOutputStream outputStream = new FileOutputStream(output)) {
            int read;
            // Upper bound of 1 MiB for the read buffer.
            final int maxBufferSize = 1 * 1024 * 1024;
            final int bytesAvailable = inputStream.available();

            // choose the smallest buffer size, but never an empty one
            final int bufferSize = Math.min(bytesAvailable, maxBufferSize);
            // Examples: available() of 300 gives min 300, raised to 1024; 5 MiB available gives 1
            // MiB; 0 available (allowed for streams) still gives 1024.
            final byte[] buffers = new byte[Math.max(bufferSize, 1024)];

            // Writes only the bytes actually read, so a short final read does not copy stale
            // buffer contents.
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
            // These are diagnostic logs at error level; output.length() reflects the bytes written
            // so far.
            Log.e("File Size", "Size " + output.length());

            Log.e("File Path", "Path " + output.getPath());
            Log.e("File Size", "Size " + output.length());
        } catch (final Exception e) {
            Log.e("Exception", e.getMessage());
            return null;
        }
        return output.getPath();
    }

    /**
     * Tries the URI authorities in a fixed order: external storage documents, then downloads
     * documents, then media documents, then the remaining content and file cases. Document-storage
     * authorities fall to copyToCache. A null result means no path could be found.
     */
    public String resolveFilePath(Uri uri) {
        final int sdk = Build.VERSION.SDK_INT;

        if ("com.android.externalstorage.documents".equals(uri.getAuthority())) {
            final String docId = DocumentsContract.getDocumentId(uri);
            // Splits the document id at ':'. For example, "primary:Download/a.pdf" gives type
            // "primary" and path "/Download/a.pdf". An id without ':' leaves no second element,
            // and docIds[1] then throws ArrayIndexOutOfBoundsException.
            final String[] docIds = StringsKt.split(docId, new String[]{":"}, false, 0).toArray(new String[0]);
            final String type = docIds[0];
            final String path = "/" + docIds[1];
            String fullPath;
            // Only the "primary" volume (case-insensitive) maps to the external storage directory,
            // and only if the file exists there. Otherwise control falls through to the
            // secondary-storage guess.
            if ("primary".equalsIgnoreCase(type)) {
                fullPath = Environment.getExternalStorageDirectory().toString() + path;
                if (new File(fullPath).exists()) {
                    return !fullPath.equals("") ? fullPath : null;
                }
            }

            // If SECONDARY_STORAGE is unset, string concatenation gives a path starting with
            // "null". That path is then checked for existence like any other.
            fullPath = System.getenv("SECONDARY_STORAGE") + path;
            if (!new File(fullPath).exists()) {
                // no secondary storage, fall back to EXTERNAL_STORAGE
                final String externalStorage = System.getenv("EXTERNAL_STORAGE");
                // When EXTERNAL_STORAGE is unset or Helpers.concat returns null, fullPath becomes
                // "", which the return below turns into null.
                if (externalStorage == null || (fullPath = Helpers.concat(externalStorage, path)) == null) {
                    fullPath = "";
                }
            }

            return !fullPath.equals("") ? fullPath : null;
        }

        final boolean isDownloads = "com.android.providers.downloads.documents".equals(uri.getAuthority());
        final HostActivity context = (HostActivity) target;
        // On API 23 and above, the downloads branch first looks for a file with the provider's
        // display name in the public Download folder. It then falls back to interpreting the
        // document id.
        if (isDownloads) {
            if (sdk >= 23) {
                Cursor cursor = null;
                try {
                    cursor = context.getContentResolver().query(uri, new String[]{"_display_name"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        final String fileName = cursor.getString(0);
                        final String path =
                                Environment.getExternalStorageDirectory().toString() + "/Download/" + fileName;
                        if (new File(path).exists()) {
                            return path;
                        }
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                final String id = DocumentsContract.getDocumentId(uri);
                // An empty id skips this block and lets the URI fall through to the later
                // authority and scheme checks.
                if (!TextUtils.isEmpty(id)) {
                    // A "raw:" id already carries the path:
                    // "raw:/storage/emulated/0/Download/a.pdf" gives
                    // "/storage/emulated/0/Download/a.pdf".
                    if (StringsKt.startsWith(id, "raw:", false)) {
                        return id.replaceFirst("raw:", "");
                    }
                    final String[] contentUriPrefixesToTry = {
                            "content://downloads/public_downloads",
                            "content://downloads/my_downloads"
                    };
                    String result = null;
                    try {
                        // Queries each downloads prefix in turn and stops using later ones once a
                        // query returns non-null. Long.valueOf throws NumberFormatException for an
                        // id such as "msf:12", which jumps to the catch on the first prefix.
                        for (final String prefix : contentUriPrefixesToTry) {
                            if (result == null) {
                                final Uri contentUri = ContentUris.withAppendedId(Uri.parse(prefix), Long.valueOf(id));
                                result = queryDataColumn(context, contentUri, null, null);
                            }
                        }
                    } catch (NumberFormatException e) {
                        // the id is not a number
                        result = uri.getPath()
                                .replaceFirst("^/document/raw:", "")
                                .replaceFirst("^raw:", "");
                    }
                    // May still be null if both prefixed queries find no row.
                    return result;
                }
            } else {
                // Below API 23, only "raw:" ids and numeric ids under public_downloads are
                // handled. A non-numeric id leaves lastDownloadAttempt null, and the method goes
                // on to the later checks.
                final String id = DocumentsContract.getDocumentId(uri);
                if (StringsKt.startsWith(id, "raw:", false)) {
                    return id.replaceFirst("raw:", "");
                }
                lastDownloadAttempt = null;
                try {
                    lastDownloadAttempt = ContentUris.withAppendedId(
                            Uri.parse("content://downloads/public_downloads"), Long.valueOf(id));
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                final Uri downloadUri = lastDownloadAttempt;
                if (downloadUri != null) {
                    return queryDataColumn(context, downloadUri, null, null);
                }
            }
        }

        if ("com.android.providers.media.documents".equals(uri.getAuthority())) {
            final String docId = DocumentsContract.getDocumentId(uri);
            final String[] docIds = StringsKt.split(docId, new String[]{":"}, false, 0).toArray(new String[0]);
            // The prefix before ':' picks the MediaStore table. "image:42" queries Images with
            // selection _id=42, and an unknown prefix uses the external Files table.
            final String type = docIds[0];
            final Uri contentUri = "image".equals(type) ? MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    : "video".equals(type) ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : "audio".equals(type) ? MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Files.getContentUri("external");
            return queryDataColumn(context, contentUri, "_id=?", new String[]{docIds[1]});
        }

        // URIs from the two document-storage authorities skip this block and are copied to the
        // cache at the end. Every other URI is handled here by authority and scheme.
        if (!"com.google.android.apps.docs.storage".equals(uri.getAuthority())
                && !"com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())) {
            if ("com.whatsapp.provider.media".equals(uri.getAuthority())) {
                // This provider's media is always copied into a "whatsapp" folder under the files
                // directory rather than resolved.
                return copyToDirectory(uri, "whatsapp");
            }
            if ("content".equalsIgnoreCase(uri.getScheme())) {
                if ("com.google.android.apps.photos.content".equals(uri.getAuthority())) {
                    // For this photos authority, the last path segment is returned as the path
                    // itself.
                    return uri.getLastPathSegment();
                }
                if (!"com.google.android.apps.docs.storage".equals(uri.getAuthority())
                        && !"com.google.android.apps.docs.storage.legacy".equals(uri.getAuthority())) {
                    // Android 10+ copies into app storage
                    return Build.VERSION.SDK_INT >= 29
                            ? copyToDirectory(uri, "userfiles")
                            : queryDataColumn(context, uri, null, null);
                }
                return copyToCache(uri);
            }
            // A file URI already holds its path. Any other scheme yields null.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                return uri.getPath();
            }
            return null;
        }
        return copyToCache(uri);
    }

    /**
     * Passes a null reply callback, so no reply is delivered for these sends.
     */
    @Override
    public void sendBuffer(String channel, ByteBuffer buffer) {
        ((EngineMessenger) target).sendBinaryWithReply(channel, buffer, null);
    }

    /**
     * Merges newState into the shared MutableState with a compare-and-set retry loop. An idle or
     * initial current state is replaced outright. A LevelState is replaced only by a strictly
     * higher level: current 2 with new 3 switches, new 2 keeps it. A TerminalState is kept. Any
     * other current value, including null, throws NoWhenBranchMatchedException.
     */
    public void updateState(UiState newState) {
        MutableState state;
        Object expected;
        Object update;
        do {
            state = (MutableState) target;
            // NULL_MARKER is how the state stores null. It is translated to null for the decision
            // and back again for the swap.
            update = Symbols.NULL_MARKER;
            expected = MutableState.VALUE_UPDATER.get(state);
            if (expected == update) {
                expected = null;
            }
            UiState nextState = (UiState) expected;
            if (!(nextState instanceof IdleState) && !Objects.equals(nextState, InitialState.INSTANCE)) {
                if (nextState instanceof LevelState) {
                    // move to the newer state only if its level is higher
                    if (newState.level > nextState.level) {
                        nextState = newState;
                    }
                } else if (!(nextState instanceof TerminalState)) {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                nextState = newState;
            }
            // Restores the exact object that was read, because compareAndSet compares against the
            // stored marker rather than null.
            if (expected == null) {
                expected = Symbols.NULL_MARKER;
            }
            // A null nextState (only possible when newState is null) leaves update as NULL_MARKER,
            // so null is stored as the marker.
            if (nextState != null) {
                update = nextState;
            }
        } while (!state.compareAndSet(expected, update));
    }

    /**
     * Forwards the filter to target through f0, which is a plain cast.
     */
    @Override
    public void E(OptionFilter filter) {
        f0().E(filter);
    }

    /**
     * Requires target to be a ClassLoader. Loads java.util.function.Consumer by name through it
     * and throws ClassNotFoundException if that loader cannot find it.
     */
    public Class loadConsumerClass() throws ClassNotFoundException {
        final ClassLoader loader = (ClassLoader) target;
        return loader.loadClass("java.util.function.Consumer");
    }

    /**
     * Treats the id as a child index in the ListLayout, not as a view id.
     */
    @Override
    public View findViewById(int id) {
        return ((ListLayout) target).childAt(id);
    }

    /**
     * Copies every license field into a LicenseInfo in the order shown. Returns null when the
     * barcode has no license data.
     */
    @Override
    public LicenseInfo getDriverLicense() {
        final LicenseData license = ((BarcodeValue) target).driverLicense;
        if (license != null) {
            return new LicenseInfo(
                    license.documentType,
                    license.firstName,
                    license.middleName,
                    license.lastName,
                    license.gender,
                    license.addressStreet,
                    license.addressCity,
                    license.addressState,
                    license.addressZip,
                    license.licenseNumber,
                    license.issueDate,
                    license.expiryDate,
                    license.birthDate,
                    license.issuingCountry);
        }
        return null;
    }

    /**
     * Delegates to Helpers with this bridge passed as the source, along with the option and
     * priority.
     */
    @Override
    public Object K(c_2 option, z priority) {
        return Helpers.retrieveWithPriority(this, option, priority);
    }

    /**
     * Reports the flag as a successful result on the ResultSink held in target.
     */
    @Override
    public void L(boolean enabled) {
        ((ResultSink) target).success(enabled);
    }

    @Override
    public void onIndexChanged(int index) {
    }

    /**
     * Computes layout.width minus paddingRight(). For example, width 1080 and right padding 24
     * give 1056.
     */
    @Override
    public int getAvailableHeight() {
        final ListLayout layout = (ListLayout) target;
        return layout.width - layout.paddingRight();
    }

    /**
     * Puts the message first and the phone number second. Returns null when the barcode has no SMS
     * data.
     */
    @Override
    public TextPair getSms() {
        final SmsData sms = ((BarcodeValue) target).sms;
        return sms != null ? new TextPair(sms.message, sms.phoneNumber, false) : null;
    }

    /**
     * The reported offset is simply the layout's left padding.
     */
    @Override
    public int getScrollOffset() {
        return ((ListLayout) target).paddingLeft();
    }

    @Override
    public String getDescription() {
        return ((BarcodeValue) target).description;
    }

    @Override
    public void onLevelChanged(int level) {
    }

    /**
     * Uses a freshly built default QueueOptions on every call.
     */
    @Override
    public TaskQueue makeTaskQueue() {
        final QueueOptions options = new QueueOptions();
        return ((EngineMessenger) target).makeTaskQueue(options);
    }

    /**
     * Delegates to Helpers.priorities for the given option, with this bridge as the source.
     */
    @Override
    public Set T(c_2 option) {
        return Helpers.priorities(this, option);
    }

    /**
     * Adds the decoration inset and right margin to the view's right edge: right 300, inset 8 and
     * margin 16 give 324. The view must carry ItemLayoutParams or the cast fails.
     */
    @Override
    public int getRightBound(View view) {
        final ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getRight() + layoutParams.decorInsets.right + layoutParams.rightMargin;
    }

    /**
     * Marks the event thick when the library is bundled and thin otherwise. The holder's source is
     * the EventSource in target.
     */
    @Override
    public Payload createEvent() {
        final EventBuilder builder = new EventBuilder();
        builder.type = LibraryInfo.isBundled() ? LibraryType.TYPE_THICK : LibraryType.TYPE_THIN;
        final EventHolder holder = new EventHolder(10, false);
        holder.source = (EventSource) target;
        builder.details = new EventDetails(holder);
        return new Payload(builder, 0);
    }

    /**
     * Closing a submenu first closes its whole root menu without a further flag. The change is
     * then forwarded to the helper's callback if one is set.
     */
    @Override
    public void onMenuModeChange(MenuModel menu, boolean toggleAction) {
        if (menu instanceof SubMenuModel) {
            ((SubMenuModel) menu).parentMenu.getRootMenu().close(false);
        }
        final MenuCallback cb = ((ActionMenuHelper) target).callback;
        if (cb != null) {
            cb.onMenuModeChange(menu, toggleAction);
        }
    }

    @Override
    public int getFormat() {
        return ((BarcodeValue) target).format;
    }

    /**
     * Ignores the result value. Kind 1 runs the PendingAction in target. Every other kind expects
     * target to be another PluginBridge whose own target is a TaskSource, and marks that task
     * done.
     */
    @Override
    public void onResult(Object result) {
        switch (kind) {
            case 1:
                ((PendingAction) target).run();
                return;
            default:
                ((TaskSource) ((PluginBridge) target).target).task.setDone();
                return;
        }
    }

    /**
     * Returns SSID, password and encryption type in that order, or null when the barcode has no
     * Wi-Fi data.
     */
    @Override
    public Payload getWifi() {
        final WifiData wifi = ((BarcodeValue) target).wifi;
        return wifi != null ? new Payload(wifi.ssid, wifi.password, wifi.encryptionType) : null;
    }

    @Override
    public int getValueType() {
        return ((BarcodeValue) target).valueType;
    }

    /**
     * Plain cast of target with no check.
     */
    @Override
    public A_2 f0() {
        return (A_2) target;
    }

    /**
     * Forwards directly to the messenger, passing the caller's callback through unchanged.
     */
    @Override
    public void sendBinaryWithReply(String channel, ByteBuffer message, ReplyCallback callback) {
        ((EngineMessenger) target).sendBinaryWithReply(channel, message, callback);
    }

    /**
     * Delegates to Helpers.retrieve with this bridge as the source.
     */
    @Override
    public Object h(c_2 option) {
        return Helpers.retrieve(this, option);
    }

    /**
     * Subtracts the decoration inset and left margin from the view's left edge: left 100, inset 4
     * and margin 8 give 88.
     */
    @Override
    public int getLeftBound(View view) {
        final ItemLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getLeft() - layoutParams.decorInsets.left - layoutParams.leftMargin;
    }

    /**
     * Here the argument is the callback and target is the LocationResult. Locking on the callback
     * makes deliveries to the same callback run one at a time. Without a registered position
     * callback, the listener is unregistered and an error is reported. Otherwise, only the newest
     * location is delivered.
     */
    @Override
    public void onLocationResult(Object locationCallback) {
        final LocationCallbackImpl callback = (LocationCallbackImpl) locationCallback;
        final LocationResult result = (LocationResult) target;

        synchronized (callback) {
            if (callback.owner.positionCallback == null) {
                Log.e(
                        "FlutterGeolocator",
                        "LocationCallback was called with empty locationResult or no positionChangedCallback was registered.");

                // Remove location updates when no position callback is registered.
                final LocationClient owner = callback.owner;
                final ApiClient client = owner.client;
                final LocationCallbackImpl registered = owner.callback;
                final String simpleName = LocationCallbackImpl.class.getSimpleName();
                // Both checks run before the unregister call, so a null listener or empty type
                // name throws without touching the client.
                Arguments.checkNotNull(registered, "Listener must not be null");
                Arguments.checkNotEmpty(simpleName, "Listener type must not be empty");
                // The listener key pairs the registered callback with the class's simple name, and
                // 2418 is passed with it. The returned task is finished by SharedHandler.INSTANCE
                // on the immediate executor.
                client.unregisterListener(new ListenerKey(registered, simpleName), 2418)
                        .continueWith(TaskExecutors.IMMEDIATE, SharedHandler.INSTANCE);

                // The error is reported only if an error callback exists. Otherwise the failure is
                // only logged.
                final ErrorCallback errorCallback = callback.owner.errorCallback;
                if (errorCallback != null) {
                    errorCallback.onError(ErrorCodes.errorWhileAcquiringPosition);
                }
            } else {
                // the newest location is the last one
                final List locations = result.a;
                // Picks the last element: with 3 locations, size drops to 2 and get(2) is used. An
                // empty list gives null, and nothing is delivered.
                int size = locations.size();
                final Location location;
                if (size == 0) {
                    location = null;
                } else {
                    size--;
                    location = (Location) locations.get(size);
                }

                if (location != null) {
                    // Ensures getExtras() is non-null before the boolean is written into it below.
                    if (location.getExtras() == null) {
                        location.setExtras(Bundle.EMPTY);
                    }

                    if (callback.settings != null) {
                        location.getExtras().putBoolean(
                                "geolocator_use_mslAltitude", callback.settings.useMslAltitude);
                    }

                    // The tracker is updated before the position callback fires, so the callback
                    // sees the tracker already holding this location.
                    callback.owner.positionTracker.update(location);
                    callback.owner.positionCallback.onPositionChanged(location);
                }
            }
        }
    }

    /**
     * Reports an error with code "permissionRequestInProgress" and no details to the ResultSink in
     * target.
     */
    @Override
    public void i0() {
        ((ResultSink) target).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    @Override
    public Point[] getCornerPoints() {
        return ((BarcodeValue) target).cornerPoints;
    }

    @Override
    public PhoneInfo getPhone() {
        final PhoneData phone = ((BarcodeValue) target).phone;
        return phone != null ? new PhoneInfo(phone.number, phone.type) : null;
    }

    /**
     * Writes the parcel in a fixed order: interface token, then the listener binder wrapping the
     * TaskSource, then the ServiceRequest held in target. The receiving side must read them in
     * that same order. It then transacts with code 1.
     */
    @Override
    public void transactRemote(Object remote, Object request) {
        final com.google.android.gms.common.internal.a_2 client = (ServiceClient) remote;
        final TaskSource source = (TaskSource) request;

        final ResultListener listener = new ResultListener(0, source);
        final BaseProxy proxy = (ServiceProxy) client.q();
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(proxy.descriptor);
        ParcelHelper.writeBinder(data, listener);
        ParcelHelper.writeParcelable(data, (ServiceRequest) target);
        proxy.transact(data, 1);
    }

    /**
     * Errors are deliberately ignored here.
     */
    @Override
    public void onError(Throwable throwable) {}

    /**
     * Builds a contact value in which null name data gives a null personName. Null phone, email or
     * address arrays become empty lists, and null entries inside them are skipped. Returns null
     * when the barcode has no contact info.
     */
    @Override
    public CompositeValue getContactInfo() {
        final ContactData contact = ((BarcodeValue) target).contactInfo;
        CompositeValue personName = null;
        if (contact != null) {
            final NameData name = contact.name;
            if (name != null) {
                personName = new CompositeValue(
                        name.formattedName,
                        name.pronunciation,
                        name.prefix,
                        name.first,
                        name.middle,
                        name.last,
                        name.suffix);
            }
            final ArrayList phones = new ArrayList<>();
            final PhoneData[] phoneData = contact.phones;
            if (phoneData != null) {
                for (int i = 0; i < phoneData.length; i++) {
                    final PhoneData phone = phoneData[i];
                    if (phone != null) {
                        phones.add(new PhoneInfo(phone.number, phone.type));
                    }
                }
            }
            final ArrayList emails = new ArrayList<>();
            final EmailData[] emailData = contact.emails;
            if (emailData != null) {
                for (int i = 0; i < emailData.length; i++) {
                    final EmailData email = emailData[i];
                    if (email != null) {
                        emails.add(new EmailInfo(email.type, email.address, email.subject, email.body));
                    }
                }
            }
            final String[] urls = contact.urls;
            // A non-null array is wrapped as a fixed-size list view backed by it.
            final List urlList = urls != null ? Arrays.asList(urls) : new ArrayList<>();
            final ArrayList addresses = new ArrayList<>();
            final AddressData[] addressData = contact.addresses;
            if (addressData != null) {
                for (int i = 0; i < addressData.length; i++) {
                    final AddressData address = addressData[i];
                    if (address != null) {
                        addresses.add(new AddressInfo(address.type, address.lines));
                    }
                }
            }
            return new CompositeValue(personName, contact.organization, contact.title, phones, emails, urlList, addresses);
        }
        return null;
    }

    /**
     * Returns null when there are no corner points.
     */
    @Override
    public Rect getBoundingRect() {
        final Point[] cornerPoints = ((BarcodeValue) target).cornerPoints;
        if (cornerPoints != null) {
            // smallest rectangle that holds all corner points
            int maxX = Integer.MIN_VALUE;
            int maxY = Integer.MIN_VALUE;
            int minX = Integer.MAX_VALUE;
            int minY = Integer.MAX_VALUE;
            // Example: points (10,20), (50,5) and (40,60) give Rect(10, 5, 50, 60). An empty array
            // leaves the sentinels and gives Rect(MAX, MAX, MIN, MIN).
            for (int i = 0; i < cornerPoints.length; i++) {
                final Point point = cornerPoints[i];
                minX = Math.min(minX, point.x);
                maxX = Math.max(maxX, point.x);
                minY = Math.min(minY, point.y);
                maxY = Math.max(maxY, point.y);
            }
            return new Rect(minX, minY, maxX, maxY);
        }
        return null;
    }

    /**
     * Passes a null task queue, so the handler is registered without a dedicated queue.
     */
    @Override
    public void setMessageHandler(String channel, MessageHandler handler) {
        ((EngineMessenger) target).setMessageHandlerOnQueue(channel, handler, null);
    }

    /**
     * Only "check" is answered, with the active connection types. Any other method name replies
     * notImplemented, which requires the sink to be a ReplyResult.
     */
    @Override
    public void onMethodCall(MethodInvocation methodCall, ResultSink result) {
        if ("check".equals(methodCall.method)) {
            final ArrayList connectionTypes = ((PlatformHandler) target).getActiveConnectionTypes();
            result.success(connectionTypes);
        } else {
            ((ReplyResult) result).notImplemented();
        }
    }

    /**
     * Copies type, address, subject and body. Returns null when the barcode has no email.
     */
    @Override
    public EmailInfo getEmail() {
        final EmailData email = ((BarcodeValue) target).email;
        if (email == null) {
            return null;
        }
        return new EmailInfo(email.type, email.address, email.subject, email.body);
    }

    /**
     * Delegates to Helpers.priorityOf for the given option, with this bridge as the source.
     */
    @Override
    public z p0(c_2 option) {
        return Helpers.priorityOf(this, option);
    }

    @Override
    public byte[] getRawBytes() {
        return ((BarcodeValue) target).rawBytes;
    }

    /**
     * Returns false for the helper's own root menu. Any other menu must be a SubMenuModel with a
     * non-null item, or the cast or requireNonNull throws. The answer then comes from the
     * callback, or false when none is set.
     */
    @Override
    public boolean onOpenSubMenu(MenuModel menu) {
        final ActionMenuHelper helper = (ActionMenuHelper) target;
        final MenuModel rootMenu = helper.menu;
        if (menu == rootMenu) {
            return false;
        }
        // the opened menu has to be a submenu with an item
        Objects.requireNonNull(((SubMenuModel) menu).item);
        final MenuCallback cb = helper.callback;
        return cb != null ? cb.onOpenSubMenu(menu) : false;
    }

    /**
     * Delegates to Helpers.retrieveOrDefault, which receives the caller's default value.
     */
    @Override
    public Object r0(c_2 option, Object defaultValue) {
        return Helpers.retrieveOrDefault(this, option, defaultValue);
    }

    /**
     * Copies latitude and longitude, or returns null when there is no geo point.
     */
    @Override
    public GeoInfo getGeoPoint() {
        final GeoData geoPoint = ((BarcodeValue) target).geoPoint;
        if (geoPoint != null) {
            return new GeoInfo(geoPoint.lat, geoPoint.lng);
        }
        return null;
    }

    @Override
    public String getRawValue() {
        return ((BarcodeValue) target).rawValue;
    }

    /**
     * Delegates to Helpers.options with this bridge as the source.
     */
    @Override
    public Set t() {
        return Helpers.options(this);
    }

    /**
     * Start and end each stay null when their data is missing. Otherwise their raw strings are
     * wrapped in DateInfo. Returns null when there is no calendar event.
     */
    @Override
    public CompositeValue getCalendarEvent() {
        final EventData event = ((BarcodeValue) target).calendarEvent;
        DateInfo end = null;
        if (event != null) {
            final DateTimeData startData = event.start;
            final DateInfo start;
            if (startData == null) {
                start = null;
            } else {
                start = new DateInfo(startData.rawValue);
            }
            final DateTimeData endData = event.end;
            if (endData != null) {
                end = new DateInfo(endData.rawValue);
            }
            return new CompositeValue(
                    event.summary,
                    event.description,
                    event.location,
                    event.organizer,
                    event.status,
                    start,
                    end);
        }
        return null;
    }

    /**
     * Kind 15 shows "<value>" and kind 16 shows "[Result: <Value: value>]", both using target's
     * own string form. Other kinds use Object's default.
     */
    @Override
    public String toString() {
        switch (kind) {
            case 15:
                return "<" + target + ">";
            case 16:
                return "[Result: <Value: " + target + ">]";
            default:
                return super.toString();
        }
    }

    @Override
    public void setMessageHandlerOnQueue(String channel, MessageHandler handler, TaskQueue taskQueue) {
        ((EngineMessenger) target).setMessageHandlerOnQueue(channel, handler, taskQueue);
    }

    /**
     * Delegates to Helpers.contains for the given option, with this bridge as the source.
     */
    @Override
    public boolean v(c_2 option) {
        return Helpers.contains(this, option);
    }

    /**
     * Returns the title first and the URL second, or null when the barcode has no URL.
     */
    @Override
    public TextPair getUrl() {
        final UrlData url = ((BarcodeValue) target).url;
        if (url != null) {
            return new TextPair(url.title, url.url, false);
        }
        return null;
    }

    /**
     * Copies the URI's content into the app files directory, under subfolder dir unless dir is
     * empty. Uses the provider's display name reduced to its last path element, so "a/b.pdf"
     * becomes "b.pdf". Returns the new path, or null on any exception.
     */
    public String copyToDirectory(Uri uri, String dir) {
        final HostActivity context = (HostActivity) target;
        final Cursor returnCursor = context.getContentResolver().query(uri, new String[]{
                "_display_name",
                "_size"
        }, null, null, null);
        final int nameIndex = returnCursor.getColumnIndex("_display_name");
        returnCursor.moveToFirst();
        String name = returnCursor.getString(nameIndex);
        returnCursor.close();
        if (name != null) {
            // keep only the file name so the copy stays inside the target directory
            name = new File(name).getName();
        }
        final File output;
        if (!dir.equals("")) {
            final File dirFile = new File(context.getFilesDir().toString() + "/" + dir);
            if (!dirFile.exists()) {
                // mkdir creates a single level only, and its result is ignored. If the folder
                // still does not exist, opening the output stream throws and the method returns
                // null.
                dirFile.mkdir();
            }
            output = new File(context.getFilesDir().toString() + "/" + dir + "/" + name);
        } else {
            output = new File(context.getFilesDir().toString() + "/" + name);
        }

        try (InputStream inputStream = context.getContentResolver().openInputStream(uri);
                FileOutputStream outputStream = new FileOutputStream(output)) {
            // Copies in fixed 1 KiB chunks, unlike copyToCache, which sizes its buffer from
            // available().
            final byte[] buffers = new byte[1024];
            int read;
            while ((read = inputStream.read(buffers)) != -1) {
                outputStream.write(buffers, 0, read);
            }
        } catch (final Exception e) {
            Log.e("Exception", e.getMessage());
            return null;
        }

        return output.getPath();
    }

    /**
     * Kind 4 attaches the completer to a FutureChain, and any other kind to a ListFuture. A second
     * call fails checkState because the completer is already set. The returned label names the
     * chain itself for kind 4 and this bridge otherwise.
     */
    @Override
    public Object setResult(Completer completer) {
        switch (kind) {
            case 4: {
                final FutureChain chain = (FutureChain) target;
                StateChecks.checkState("The result can only set once!", chain.completer == null);
                chain.completer = completer;
                return "FutureChain[" + chain + "]";
            }
            default: {
                final ListFuture future = (ListFuture) target;
                StateChecks.checkState("The result can only set once!", future.completer == null);
                future.completer = completer;
                return "ListFuture[" + this + "]";
            }
        }
    }

    /**
     * Requires target to be a ClassLoader. It builds a dynamic Consumer proxy whose calls go to
     * ConsumerHandler with the given callback and executor. It then registers the proxy through
     * the extension's addWindowLayoutInfoListener(Activity, Consumer) found by reflection. The
     * returned subscription keeps the remove method, extension and the same proxy, so removal
     * targets exactly what was added.
     */
    public ListenerSubscription registerWindowLayoutListener(
            Object extension, TypeReference callback, Activity activity, LayoutCallback executor) {
        try {
            final ConsumerHandler callbackProxy = new ConsumerHandler(callback, executor);
            // Consumer is loaded through target, the same loader handed to newProxyInstance. Proxy
            // requires every interface to be visible from that loader.
            final Class[] classesArray = {
                    loadConsumerClass()
            };
            final Object proxy = Proxy.newProxyInstance((ClassLoader) target, classesArray, callbackProxy);
            final Class extensionClass = extension.getClass();
            final Class consumerClass = loadConsumerClass();
            extensionClass.getMethod("addWindowLayoutInfoListener", Activity.class, consumerClass)
                    .invoke(extension, activity, proxy);
            final Method removeMethod =
                    extension.getClass().getMethod("removeWindowLayoutInfoListener", loadConsumerClass());
            return new ListenerSubscription(removeMethod, extension, proxy);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the current value without locking and maps the null marker back to null.
     */
    public UiState getCurrentState() {
        final MutableState state = (MutableState) target;
        final Object current = MutableState.VALUE_UPDATER.get(state);
        return (UiState) (current == Symbols.NULL_MARKER ? null : current);
    }

    /**
     * Fixes kind at 3 and keeps only the pending request. The ServiceApi argument is ignored.
     */
    public PluginBridge(ServiceApi unused, ServiceRequest pendingResult) {
        this.kind = 3;
        this.target = pendingResult;
    }

    public PluginBridge(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 25 starts a MutableState at InitialState, ready for updateState and getCurrentState.
     * Every other kind gets an empty HashMap as target.
     */
    public PluginBridge(int kind) {
        this.kind = kind;

        switch (kind) {
            case 25: {
                final InitialState initialValue = InitialState.INSTANCE;
                target = new MutableState(initialValue);
                return;
            }
            default:
                target = new HashMap<>();
                return;
        }
    }

    /**
     * Fixes kind at 28 and opens the "flutter/backgesture" channel with the standard codec. The
     * channel becomes target, and a new SharedHandler receives its calls.
     */
    public PluginBridge(EngineExecutor messenger) {
        this.kind = 28;

        final SharedHandler handler = new SharedHandler();
        final MessageChannel channel = new MessageChannel(messenger, "flutter/backgesture", StandardCodec.INSTANCE, null);
        target = channel;
        channel.setHandler(handler);
    }

    /**
     * Fixes kind at 29 and registers a KeyboardHandler bound to this bridge on "flutter/keyboard".
     * The channel is not kept, so target stays null.
     */
    public PluginBridge(MessageSender binaryMessenger) {
        this.kind = 29;

        final KeyboardHandler handler = new KeyboardHandler(this);
        new MessageChannel(binaryMessenger, "flutter/keyboard", StandardCodec.INSTANCE, null).setHandler(handler);
    }

    /**
     * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown as is. The
     * RuntimeException return type lets callers write "throw sneakyThrow(t)", though the method
     * never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
