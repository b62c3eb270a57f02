/*
 * Forwards each emitted value and its continuation to the collector given at construction; the
 * kind argument is not stored.
 */
package flowadapters;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

// Passes each value on to the wrapped collector.
public class CollectorAdapter implements FlowCollector {
    private final FlowCollector collector;

    public CollectorAdapter(FlowCollector collector, int kind) {
        this.collector = collector;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        // Whatever the wrapped collector returns, including a suspension marker, goes back
        // unchanged.
        return collector.emit(value, continuation);
    }
}
