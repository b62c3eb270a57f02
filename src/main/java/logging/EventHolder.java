/*
 * Holds an event's code and sent flag, fixed at construction, plus a settable source.
 */
package logging;

public class EventHolder {
    public final int code;
    public final boolean sent;
    public barcode.EventSource source;

    public EventHolder(int code, boolean sent) {
        this.code = code;
        this.sent = sent;
    }
}
