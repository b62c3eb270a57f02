/*
 * Covers location and task glue: delivering location results to a LocationClient, binder calls
 * that complete task sources, success listeners that finish pending work, the replies of a
 * notification-permission result and clearing a callback's inner task.
 */
package geolocation;

import static org.junit.Assert.*;

import android.location.Location;
import app.bridge.PluginBridge;
import channels.MessageCodec;
import com.dexterous.flutterlocalnotifications.i_2;
import com.google.android.gms.location.LocationResult;
import completion.CompletableTask;
import completion.CompletionSource;
import gmsclient.ApiHandle;
import gmsclient.TaskReporter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import platform.DelegateHolder;
import platform.PlatformHandler;
import positionerrors.ErrorCodes;
import runners.PendingAction;
import support.TaskHolder;
import tasks.SuccessListener;
import tasks.Task;
import tasks.TaskSource;

@RunWith(RobolectricTestRunner.class)
public class LocationTasksTest {
    @Test
    public void newestLocationWins() {
        LocationSettings st = new LocationSettings();
        // With useMslAltitude set, the delivered location must get the geolocator_use_mslAltitude
        // extra set to true.
        st.useMslAltitude = true;
        LocationClient o = new LocationClient(new api.ApiClient());
        o.callback = new LocationCallbackImpl(o, st);
        List<Object> got = new ArrayList<>();
        o.positionCallback = got::add;
        o.errorCallback = got::add;
        Location l1 = new Location("a"), l2 = new Location("b");
        // Of a two-location result, only the last one, l2, reaches the position callback, and it
        // is also kept as the tracker's last position.
        new PluginBridge(new LocationResult(List.of(l1, l2)), 0).onLocationResult(o.callback);
        assertEquals(List.of(l2), got);
        assertSame(l2, o.positionTracker.last);
        assertTrue(l2.getExtras().getBoolean("geolocator_use_mslAltitude"));
    }

    @Test
    public void noPositionCallbackUnregisters() {
        LocationClient o = new LocationClient(new api.ApiClient());
        // With no settings and no position callback, a result removes the registered listener and
        // reports errorWhileAcquiringPosition instead of a position.
        o.callback = new LocationCallbackImpl(o, null);
        o.client.listeners.add(new gapi.ListenerKey(o.callback, "LocationCallbackImpl"));
        List<Object> got = new ArrayList<>();
        o.errorCallback = got::add;
        new PluginBridge(new LocationResult(List.of(new Location("a"))), 0).onLocationResult(o.callback);
        assertTrue(o.client.listeners.isEmpty());
        assertEquals(List.of(ErrorCodes.errorWhileAcquiringPosition), got);
        assertNull(o.positionTracker.last);
    }

    @Test
    public void remoteCallsWriteParcelsInOrder() {
        service.ServiceClient c = new service.ServiceClient();
        TaskSource s = new TaskSource(new Task());
        // transactRemote must send code 1 with the request written and complete the task source.
        new PluginBridge(new service.ServiceRequest(), 0).transactRemote(c, s);
        assertEquals(1, c.service.code);
        assertTrue(c.service.hasRequest);
        assertTrue(s.task.done);

        gmsclient.ServiceClient g = new gmsclient.ServiceClient();
        g.service.text = "x";
        CompletionSource cs = new CompletionSource();
        // The second remote path must send code 63 with the request written, clear the service's
        // text and complete the completion source's task.
        new PlatformHandler(new requests.RequestParams(), 0).accept(g, cs);
        assertEquals(63, g.service.code);
        assertTrue(g.service.hasRequest);
        assertNull(g.service.text);
        assertTrue(cs.task.done);
    }

    @Test
    public void taskCallbacks() {
        // A PendingAction wrapped with 1 is left done after onResult, as FutureTask.isDone shows.
        PendingAction p = new PendingAction(() -> {});
        SuccessListener l = new PluginBridge(p, 1);
        l.onResult(null);
        assertTrue(p.isDone());
        TaskSource s = new TaskSource(new Task());
        // Wrapped with 2 around another bridge over a TaskSource, onResult completes that source's
        // task.
        l = new PluginBridge(new PluginBridge(s, 0), 2);
        l.onResult(null);
        assertTrue(s.task.done);

        DelegateHolder h = new DelegateHolder(null);
        TaskHolder th = new TaskHolder();
        th.task = new Task();
        TaskReporter r = new TaskReporter();
        h.busy = true;
        h.source = th;
        h.callback = r;
        // This path clears busy, completes the held task and reports status 2441.
        l = new PlatformHandler(new ApiHandle(h), 0);
        l.onResult(null);
        assertFalse(h.busy);
        assertTrue(th.task.done);
        assertEquals(2441, r.status);
        // With no task held, onResult still clears busy but leaves the reported status at 0.
        th.task = null;
        r.status = 0;
        h.busy = true;
        l.onResult(null);
        assertFalse(h.busy);
        assertEquals(0, r.status);
    }

    @Test
    public void notificationPermission() {
        List<Object> out = new ArrayList<>();
        // Each reply is decoded from what ReplyResult sends and collected in order.
        i_2 l = new PluginBridge(new results.ReplyResult(b -> out.add(MessageCodec.decodeMessage(b))), 0);
        l.L(true);
        l.L(false);
        l.i0();
        // Expected in order: [true], [false], then a three-part error whose details are null.
        assertEquals(List.of(List.of(true), List.of(false), Arrays.asList("permissionRequestInProgress",
                "Another permission request is already in progress", null)), out);
    }

    @Test
    public void clearCallbackCompletesInnerTask() {
        // The handler built with 12 wraps another handler whose target is a CompletableTask;
        // clearCallback must mark that task done and clear its result.
        PlatformHandler h = new PlatformHandler(12);
        CompletableTask t = (CompletableTask) ((PlatformHandler) h.target).target;
        t.result = "x";
        h.clearCallback();
        assertTrue(t.done);
        assertNull(t.result);
    }
}
