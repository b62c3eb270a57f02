package support;

import java.util.function.Function;

import messaging.MethodHandler;
import messaging.MethodInvocation;
import messaging.ResultSink;

// Answers each method call with null, and as a task continuation ignores the finished task.
public class SharedHandler implements MethodHandler, Function<tasks.Task, Object> {
    public static final SharedHandler INSTANCE = new SharedHandler();

    @Override
    public void onMethodCall(MethodInvocation methodCall, ResultSink result) {
        result.success(null);
    }

    @Override
    public Object apply(tasks.Task task) {
        return null;
    }
}
