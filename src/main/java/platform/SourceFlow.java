/*
 * Emits the list's values in order, each with the same continuation, and returns the result of the
 * last emit.
 */
package platform;

import java.util.List;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;

// A flow of the given values; collecting stops where the collector suspends.
public class SourceFlow implements kotlinx.coroutines.flow.Flow {
    private final List values;

    public SourceFlow(List values) {
        this.values = values;
    }

    @Override
    public Object collect(FlowCollector collector, Continuation continuation) {
        // An empty list never enters the loop, so collect returns null.
        Object result = null;
        for (Object value : values) {
            result = collector.emit(value, continuation);
            // On suspension the loop breaks and returns the marker, so this loop never emits the
            // remaining values.
            if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
                break;
            }
        }
        return result;
    }
}
