/*
 * A task that stores a result, then marks itself done.
 */
package completion;

public class CompletableTask extends tasks.Task {
    public Object result;

    public void setResult(Object result) {
        this.result = result;
        setDone();
    }
}
