/*
 * Pairs a library type, thick or thin, with its event details holder.
 */
package barcode;

public class EventBuilder {
    public LibraryType type;
    public EventDetails details;
}
