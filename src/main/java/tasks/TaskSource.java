/*
 * Holds the Task that ResultListener completes when its binder is called.
 */
package tasks;

public class TaskSource {
    public final Task task;

    public TaskSource(Task task) {
        this.task = task;
    }
}
