package embedding;

import channels.MessageCodec;
import messaging.ReplyCallback;

// Replies to one message; the emoji editor keeps its text watcher here too.
public class ReplyHandle {
    private final ReplyCallback callback;
    public Object watcher;

    public ReplyHandle(ReplyCallback callback) {
        this.callback = callback;
    }

    public void reply(Object reply) {
        callback.reply(MessageCodec.encodeMessage(reply));
    }
}
