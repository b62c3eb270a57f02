package symbols;

import app.bridge.PluginBridge;

public class Symbols {
    // stands for null in a MutableState
    public static final PluginBridge NULL_MARKER = new PluginBridge("NULL", 15);
}
