// Stand-in for the UI engine's message router: routes a message to the handler set for its channel.
package engine;
import java.nio.ByteBuffer;
import java.util.HashMap;

import messaging.MessageHandler;
import messaging.QueueOptions;
import messaging.ReplyCallback;
import queue.TaskQueue;

public class EngineMessenger {
    private final HashMap<String, MessageHandler> handlers = new HashMap<>();
    private final HashMap<String, TaskQueue> queues = new HashMap<>();

    public synchronized void setMessageHandlerOnQueue(String channel, MessageHandler handler, TaskQueue taskQueue) {
        handlers.put(channel, handler);
        queues.put(channel, taskQueue);
    }

    /**
     * Loops back to handlers registered here, unlike the real engine messenger, which sends the
     * message across to the engine side.
     */
    public void sendBinaryWithReply(String channel, ByteBuffer message, ReplyCallback callback) {
        final MessageHandler handler;
        final TaskQueue taskQueue;
        synchronized (this) {
            handler = handlers.get(channel);
            taskQueue = queues.get(channel);
        }
        final ReplyCallback reply = callback != null ? callback : answer -> { };
        if (handler == null) {
            reply.reply(null);
        } else if (taskQueue == null) {
            handler.handleMessage(message, reply);
        } else {
            taskQueue.executor.execute(() -> handler.handleMessage(message, reply));
        }
    }

    public TaskQueue makeTaskQueue(QueueOptions options) {
        return new TaskQueue();
    }
}
