// Stand-in for the UI engine's executor: the messenger handed to the channels, sending through the router.
package engine;
import app.bridge.PluginBridge;

public class EngineExecutor extends PluginBridge {
    public EngineExecutor(EngineMessenger messenger) {
        super(messenger, 0);
    }
}
