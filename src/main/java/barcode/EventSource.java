package barcode;

// Where a scanner log event comes from.
public class EventSource {
}
