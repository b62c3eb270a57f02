/*
 * Result listener that passes its kind and completion source to its superclass.
 */
package gmsclient;

public class TaskBinderCallback extends service.ResultListener {
    public TaskBinderCallback(int kind, completion.CompletionSource source) {
        super(kind, source);
    }
}
