/*
 * Registers a handler on the flutter/accessibility channel that decodes each message by Java
 * serialization and hands it to the given handler together with a reply handle.
 */
package platform;

import channels.MessageCodec;
import embedding.ReplyHandle;
import messaging.MessageSender;

public class AccessibilityChannel {
    private final MessageSender messenger;
    public io.flutter.view.b_2 accessibilityBridge;

    public AccessibilityChannel(MessageSender messenger) {
        this.messenger = messenger;
    }

    public void setMessageHandler(channels.MessageHandler handler) {
        // Each incoming message gets a reply handle of its own, built around the messenger's reply
        // callback.
        messenger.setMessageHandler("flutter/accessibility", (message, reply) ->
                handler.handleAccessibilityMessage(MessageCodec.decodeMessage(message), new ReplyHandle(reply)));
    }
}
