package queue;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

// Runs the messages of the handlers set on it, one after another, off the sender's thread.
public class TaskQueue {
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
}
