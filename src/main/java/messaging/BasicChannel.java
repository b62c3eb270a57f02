/*
 * Encodes each message with its JSON codec and sends the resulting buffer under the channel's
 * name.
 */
package messaging;

import channels.JsonCodec;
import queue.TaskQueue;

// A message channel: sends plain messages in its codec.
public class BasicChannel {
    private final MessageSender messenger;
    private final String name;
    private final JsonCodec codec;

    public BasicChannel(MessageSender messenger, String name, JsonCodec codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
    }

    /**
     * The message goes out through sendBuffer, which takes no reply callback, so nothing comes
     * back to this channel.
     */
    public void send(Object message) {
        messenger.sendBuffer(name, codec.encodeMessage(message));
    }
}
