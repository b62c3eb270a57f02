/*
 * Wraps one logging event holder, which is fixed when constructed.
 */
package barcode;

public class EventDetails {
    public final logging.EventHolder holder;

    public EventDetails(logging.EventHolder holder) {
        this.holder = holder;
    }
}
