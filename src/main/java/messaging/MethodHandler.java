/*
 * Handles one decoded method call and reports the outcome through a result sink.
 */
package messaging;

public interface MethodHandler {
    void onMethodCall(MethodInvocation methodCall, ResultSink result);
}
