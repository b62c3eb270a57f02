/*
 * A task source whose task is always a new completable task.
 */
package completion;

public class CompletionSource extends tasks.TaskSource {
    public CompletionSource() {
        super(new CompletableTask());
    }
}
