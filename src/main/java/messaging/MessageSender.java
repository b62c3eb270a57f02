package messaging;

import java.nio.ByteBuffer;

import queue.TaskQueue;

// The binary messenger that channels send on and register their handlers with.
public interface MessageSender {
    void sendBuffer(String channel, ByteBuffer buffer);

    void sendBinaryWithReply(String channel, ByteBuffer message, ReplyCallback callback);

    void setMessageHandler(String channel, MessageHandler handler);

    void setMessageHandlerOnQueue(String channel, MessageHandler handler, TaskQueue taskQueue);

    TaskQueue makeTaskQueue();
}
