/*
 * Holds a calendar event's text fields and its start and end as raw date-times.
 */
package barcode;

public class EventData {
    public String summary;
    public String description;
    public String location;
    public String organizer;
    public String status;
    public DateTimeData start;
    public DateTimeData end;
}
