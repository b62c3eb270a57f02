/*
 * A single-method factory that produces a support payload for an event.
 */
package barcode;

public interface EventFactory {
    support.Payload createEvent();
}
