/*
 * Mutable box for one Task reference, which may also be null.
 */
package support;

public class TaskHolder {
    public tasks.Task task;
}
