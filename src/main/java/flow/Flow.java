package flow;

public interface Flow {
    Object collect(FlowCollector collector, coroutines.Continuation continuation);
}
