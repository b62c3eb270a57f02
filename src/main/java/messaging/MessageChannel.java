package messaging;

import queue.TaskQueue;
import results.ReplyResult;

// A method channel: decodes each call and hands it to the handler with a result that replies.
public class MessageChannel {
    private final MessageSender messenger;
    private final String name;
    private final StandardCodec codec;
    private final TaskQueue taskQueue;

    public MessageChannel(MessageSender messenger, String name, StandardCodec codec, TaskQueue taskQueue) {
        this.messenger = messenger;
        this.name = name;
        this.codec = codec;
        this.taskQueue = taskQueue;
    }

    public void setHandler(MethodHandler handler) {
        messenger.setMessageHandlerOnQueue(name, handler == null ? null
                : (message, reply) -> handler.onMethodCall(codec.decodeMethodCall(message), new ReplyResult(reply)),
                taskQueue);
    }
}
