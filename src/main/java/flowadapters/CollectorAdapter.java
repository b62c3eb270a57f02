package flowadapters;

import coroutines.Continuation;
import flow.FlowCollector;

// Passes each value on to the wrapped collector.
public class CollectorAdapter implements FlowCollector {
    private final FlowCollector collector;
    public final int kind;

    public CollectorAdapter(FlowCollector collector, int kind) {
        this.collector = collector;
        this.kind = kind;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        return collector.emit(value, continuation);
    }
}
