/*
 * Exercises the channels of a HostActivity built by Robolectric, plus the PluginBridge messenger.
 * Helpers encode a message, send it through the activity's messenger and decode the reply on the
 * same thread. The tests cover handler routing and task queues, back gestures, keyboard state, key
 * events, accessibility messages, connectivity types and decoding of binary messages.
 */
package embedding;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.view.View;
import android.window.BackEvent;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.bridge.PluginBridge;
import channels.MessageCodec;
import engine.EngineMessenger;
import io.flutter.view.b_2;
import io.flutter.view.q_2;
import platform.PlatformHandler;
import queue.TaskQueue;

@RunWith(RobolectricTestRunner.class)
public class ChannelsTest {
    private HostActivity activity;

    @Before
    public void start() {
        // setup moves the activity through creation to the resumed state, so each test starts with
        // a fresh, live activity.
        activity = Robolectric.buildActivity(HostActivity.class).setup().get();
    }

    // sends a message as the Dart side would and decodes the reply
    private Object send(String channel, Object message) {
        // The placeholder survives if no reply arrives, which keeps a missing reply distinct from
        // a null one; reading it right after sending assumes the reply callback runs on this
        // thread.
        final Object[] reply = {"no reply"};
        activity.messenger.sendBinaryWithReply(channel, MessageCodec.encodeMessage(message),
                r -> reply[0] = MessageCodec.decodeMessage(r));
        return reply[0];
    }

    private Object call(String channel, String method) {
        // A method call is encoded as a two-element list: the method name, then null arguments.
        return send(channel, Arrays.asList(method, null));
    }

    @Test
    public void messenger() throws Exception {
        final PluginBridge bridge = new PluginBridge(new EngineMessenger(), 0);
        final List<Object> got = new ArrayList<>();
        // Records each decoded message and replies with an encoded "ok", so both a plain send and
        // a send with reply reach it.
        bridge.setMessageHandler("a", (m, r) -> {
            got.add(MessageCodec.decodeMessage(m));
            r.reply(MessageCodec.encodeMessage("ok"));
        });
        bridge.sendBuffer("a", MessageCodec.encodeMessage(1));
        final Object[] reply = new Object[1];
        bridge.sendBinaryWithReply("a", MessageCodec.encodeMessage(2), r -> reply[0] = MessageCodec.decodeMessage(r));
        // The plain send and the send with reply both reached the handler, in that order.
        assertEquals(Arrays.asList(1, 2), got);
        assertEquals("ok", reply[0]);
        // no handler: the reply is null
        bridge.sendBinaryWithReply("b", MessageCodec.encodeMessage(3), r -> reply[0] = r);
        // A channel with no handler still calls the reply callback, with null.
        assertNull(reply[0]);

        final TaskQueue queue = bridge.makeTaskQueue();
        final CountDownLatch done = new CountDownLatch(1);
        final Thread[] thread = new Thread[1];
        // The handler runs on the queue's executor and records its thread; the latch waits up to
        // five seconds for the reply before that thread is compared with the test thread.
        bridge.setMessageHandlerOnQueue("q", (m, r) -> {
            thread[0] = Thread.currentThread();
            r.reply(m);
        }, queue);
        bridge.sendBinaryWithReply("q", MessageCodec.encodeMessage(4), r -> done.countDown());
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertNotSame(Thread.currentThread(), thread[0]);
    }

    @Test
    public void backGesture() {
        // Starting a back gesture is answered with a one-element list that holds null.
        assertEquals(Arrays.asList((Object) null), call("flutter/backgesture", "startBackGesture"));
        // The touch x and y come back as a list under touchOffset, with progress and swipe edge
        // under their own keys.
        final HashMap map = PluginBridge.backEventToMap(new BackEvent(1f, 2f, 0.5f, BackEvent.EDGE_RIGHT));
        assertEquals(Arrays.asList(1f, 2f), map.get("touchOffset"));
        assertEquals(0.5f, map.get("progress"));
        assertEquals(BackEvent.EDGE_RIGHT, map.get("swipeEdge"));
        // A NaN touch coordinate gives a null touchOffset rather than a list.
        assertNull(PluginBridge.backEventToMap(new BackEvent(Float.NaN, 2f, 0f, 0)).get("touchOffset"));
    }

    @Test
    public void keyboard() {
        ((Map) activity.keyboard.target).put(4L, 97L);
        // The map seeded with 4 to 97 comes back inside a one-element list; an unknown method gets
        // a null reply.
        assertEquals(Arrays.asList(Map.of(4L, 97L)), call("flutter/keyboard", "getKeyboardState"));
        assertNull(call("flutter/keyboard", "other"));
    }

    @Test
    public void keyEvent() throws Exception {
        final List<String> got = new ArrayList<>();
        // The handler decodes the raw bytes as UTF-8 text, so this channel is expected to carry
        // JSON, not the binary codec.
        activity.messenger.setMessageHandler("flutter/keyevent",
                (m, r) -> got.add(StandardCharsets.UTF_8.decode(m).toString()));
        final messaging.BasicChannel channel = (messaging.BasicChannel) activity.keyEvent.target;
        // A map is sent as a JSON object and a list as a JSON array, as the two checks below show.
        channel.send(Map.of("type", "keydown", "keyCode", 29));
        channel.send(Arrays.asList(1, "a"));
        assertEquals(29, new JSONObject(got.get(0)).getInt("keyCode"));
        assertEquals("[1,\"a\"]", got.get(1));
    }

    @Test
    public void accessibility() {
        final List<CharSequence> announced = new ArrayList<>();
        // The anonymous View records each announced text instead of speaking it, and the list is
        // then compared.
        final q_2 delegate = new q_2(new View(activity) {
            @Override
            public void announceForAccessibility(CharSequence text) {
                announced.add(text);
            }
        });
        activity.accessibility.accessibilityBridge = new b_2(delegate);
        final String channel = "flutter/accessibility";
        // An announce gets a null reply; the tap, long press and focus that carry node ids each
        // add one sent event.
        assertNull(send(channel, message("announce", Map.of("message", "hi"), null)));
        send(channel, message("tap", Map.of(), 3));
        send(channel, message("longPress", Map.of(), 4));
        send(channel, message("focus", Map.of(), 5));
        send(channel, message("tap", Map.of(), null));
        // from API 28 a tooltip sends nothing
        send(channel, message("tooltip", Map.of("message", "tip"), null));
        // An unknown type gets a null reply and adds no event.
        assertNull(send(channel, message("unknown", Map.of(), 6)));
        assertEquals(Arrays.asList("hi"), announced);
        // Only three events were sent, so the tap with a null node id and the tooltip added none.
        assertEquals(3, delegate.sent.size());
        // The event types must come out in the order tap, long press, focus.
        final int[] types = {1, 2, 8};
        for (int i = 0; i < 3; i++) {
            assertEquals(types[i], delegate.sent.get(i).getEventType());
        }
        // With the bridge cleared, a tap is still answered with null, but no further event is
        // sent.
        activity.accessibility.accessibilityBridge = null;
        assertNull(send(channel, message("tap", Map.of(), 3)));
        assertEquals(3, delegate.sent.size());
    }

    /**
     * A HashMap is used because Map.of rejects a null value, and nodeId may be null; the data is
     * copied into a mutable map.
     */
    private static HashMap message(String type, Map data, Integer nodeId) {
        final HashMap message = new HashMap();
        message.put("type", type);
        message.put("data", new HashMap(data));
        message.put("nodeId", nodeId);
        return message;
    }

    @Test
    public void connectivityCheck() {
        // Fakes the active network's capabilities through the Robolectric shadow; check reports
        // wifi, then wifi and vpn once VPN is added, each time inside a one-element list.
        final ConnectivityManager manager = activity.getSystemService(ConnectivityManager.class);
        final NetworkCapabilities caps = capabilities(true, NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(manager).setNetworkCapabilities(manager.getActiveNetwork(), caps);
        assertEquals(Arrays.asList(Arrays.asList("wifi")), call("connectivity", "check"));
        shadowOf(caps).addTransportType(NetworkCapabilities.TRANSPORT_VPN);
        assertEquals(Arrays.asList(Arrays.asList("wifi", "vpn")), call("connectivity", "check"));
        assertNull(call("connectivity", "other"));
    }

    @Test
    public void connectionTypes() {
        // Null capabilities, or capabilities without the internet capability, give none;
        // WIFI_AWARE counts as wifi; several transports give several names in order; internet with
        // no transport gives other.
        assertEquals(Arrays.asList("none"), PlatformHandler.getConnectionTypes(null));
        assertEquals(Arrays.asList("none"), types(false, NetworkCapabilities.TRANSPORT_WIFI));
        assertEquals(Arrays.asList("wifi"), types(true, NetworkCapabilities.TRANSPORT_WIFI_AWARE));
        assertEquals(Arrays.asList("ethernet"), types(true, NetworkCapabilities.TRANSPORT_ETHERNET));
        assertEquals(Arrays.asList("mobile", "bluetooth"),
                types(true, NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_BLUETOOTH));
        assertEquals(Arrays.asList("other"), types(true));
    }

    /**
     * Builds capabilities and returns only the names getConnectionTypes derives from them.
     */
    private static List types(boolean internet, int... transports) {
        return PlatformHandler.getConnectionTypes(capabilities(internet, transports));
    }

    /**
     * newInstance gives an empty capabilities object; the internet capability and each transport
     * are added through its shadow.
     */
    private static NetworkCapabilities capabilities(boolean internet, int... transports) {
        final NetworkCapabilities caps = ShadowNetworkCapabilities.newInstance();
        if (internet) {
            shadowOf(caps).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        }
        for (int transport : transports) {
            shadowOf(caps).addTransportType(transport);
        }
        return caps;
    }

    @Test
    public void binaryMessage() {
        // handleMessage accepts encoded values such as a map or a string with a null reply, but
        // throws IllegalArgumentException on the raw bytes 1, 2.
        final PlatformHandler handler = new PlatformHandler(new dart.MessageReceiver(), 0);
        handler.handleMessage(MessageCodec.encodeMessage(Map.of("a", 1)), null);
        handler.handleMessage(MessageCodec.encodeMessage("text"), null);
        assertThrows(IllegalArgumentException.class,
                () -> handler.handleMessage(ByteBuffer.wrap(new byte[]{1, 2}), null));
    }
}
