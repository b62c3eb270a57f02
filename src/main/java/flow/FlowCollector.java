package flow;

public interface FlowCollector {
    // returns COROUTINE_SUSPENDED when the collector suspends
    Object emit(Object value, coroutines.Continuation continuation);
}
