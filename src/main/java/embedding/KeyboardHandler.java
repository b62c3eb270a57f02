/*
 * Construction replaces the owner's target with an empty map. After that, getKeyboardState is
 * answered with that same map, and every other method is answered as not implemented.
 */
package embedding;

import java.util.HashMap;

import app.bridge.PluginBridge;
import messaging.MethodHandler;
import messaging.MethodInvocation;
import messaging.ResultSink;
import results.ReplyResult;

// Answers the keyboard channel; the pressed keys (physical to logical) are the owner's target.
public class KeyboardHandler implements MethodHandler {
    private final PluginBridge owner;

    public KeyboardHandler(PluginBridge owner) {
        this.owner = owner;
        owner.target = new HashMap();
    }

    @Override
    public void onMethodCall(MethodInvocation methodCall, ResultSink result) {
        // Calling equals on the constant means a null method name cannot throw and falls through
        // to notImplemented.
        if ("getKeyboardState".equals(methodCall.method)) {
            result.success(owner.target);
        } else {
            ((ReplyResult) result).notImplemented();
        }
    }
}
