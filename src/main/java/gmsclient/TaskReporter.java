package gmsclient;

import tasks.Task;

// Reports the task pending when a frame came in: it ends with the given status.
public class TaskReporter {
    public int status;

    public void report(Task task, int status) {
        this.status = status;
        task.setDone();
    }
}
