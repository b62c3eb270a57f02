/*
 * Minimal completion flag with queued continuations: setDone marks the task done and runs whatever
 * was queued. continueWith queues its runnable, or runs it at once if the task is already done,
 * and returns a task that completes after the continuation.
 */
package tasks;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.function.Function;

public class Task {
    /**
     * Written only inside setDone's synchronized block and read under the same monitor in
     * continueWith.
     */
    public boolean done;
    private final ArrayList<Runnable> continuations = new ArrayList<>();

    public void setDone() {
        final ArrayList<Runnable> pending;
        synchronized (this) {
            done = true;
            pending = new ArrayList<>(continuations);
            continuations.clear();
        }
        // Runs outside the monitor; because the list was cleared, calling setDone a second time
        // runs nothing more.
        pending.forEach(Runnable::run);
    }

    // runs the continuation on the executor once this task is done
    public Task continueWith(Executor executor, Function<Task, Object> continuation) {
        final Task next = new Task();
        final Runnable run = () -> executor.execute(() -> {
            continuation.apply(this);
            next.setDone();
        });
        // The check and the add share setDone's monitor, so each continuation is either drained by
        // setDone or run directly below; none is lost.
        synchronized (this) {
            if (!done) {
                continuations.add(run);
                return next;
            }
        }
        run.run();
        return next;
    }
}
