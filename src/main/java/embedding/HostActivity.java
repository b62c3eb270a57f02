/*
 * onCreate wraps a new engine messenger in an executor and wires every handler onto it: two plugin
 * bridges, a platform handler, an accessibility channel with a bridge over the window's decor
 * view, and a connectivity method channel in the standard codec.
 */
package embedding;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;

import app.bridge.PluginBridge;
import engine.EngineExecutor;
import engine.EngineMessenger;
import io.flutter.view.b_2;
import io.flutter.view.q_2;
import messaging.MessageChannel;
import messaging.StandardCodec;
import platform.AccessibilityChannel;
import platform.PlatformHandler;
import plugin.PlatformPlugin;

// The app's start: sets going the channels on the engine's messenger, and the platform plugin.
public class HostActivity extends Activity {
    public EngineExecutor messenger;
    public PluginBridge keyboard;
    public PlatformHandler keyEvent;
    public AccessibilityChannel accessibility;
    public PlatformPlugin platformPlugin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        messenger = new EngineExecutor(new EngineMessenger());
        new PluginBridge(messenger);
        keyboard = new PluginBridge((messaging.MessageSender) messenger);
        keyEvent = new PlatformHandler(messenger);
        accessibility = new AccessibilityChannel(messenger);
        // The accessibility bridge is built over the window's decor view and stored on the channel
        // before that channel's handler is registered.
        accessibility.accessibilityBridge = new b_2(new q_2(getWindow().getDecorView()));
        accessibility.setMessageHandler(new PlatformHandler(accessibility, 0));
        // The connectivity manager is wrapped in a platform handler first, and that handler is
        // then given to the bridge that answers the connectivity channel.
        final PlatformHandler connectivity = new PlatformHandler(getSystemService(ConnectivityManager.class), 0);
        // A null task queue is passed on to the messenger together with the handler.
        new MessageChannel(messenger, "connectivity", StandardCodec.INSTANCE, null)
                .setHandler(new PluginBridge(connectivity, 0));
        // The plugin is created last and keeps this activity, on whose decor view it later sets
        // the system UI flags.
        platformPlugin = new PlatformPlugin(this);
    }
}
