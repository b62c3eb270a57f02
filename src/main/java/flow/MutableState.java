/*
 * Keeps a volatile value and replaces it atomically through a field updater bound to the field
 * named value.
 */
package flow;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

// A state holder whose value changes only by compare-and-set.
public class MutableState {
    /**
     * The updater looks up the field by its name, so renaming value makes the class fail while it
     * initializes.
     */
    public static final AtomicReferenceFieldUpdater<MutableState, Object> VALUE_UPDATER =
            AtomicReferenceFieldUpdater.newUpdater(MutableState.class, Object.class, "value");

    public volatile Object value;

    public MutableState(Object initialValue) {
        this.value = initialValue;
    }

    /**
     * The comparison is by reference: it succeeds only if value is still the very same object as
     * expected.
     */
    public boolean compareAndSet(Object expected, Object update) {
        return VALUE_UPDATER.compareAndSet(this, expected, update);
    }
}
