/*
 * Holds a date-time only as its raw string, with no parsed fields.
 */
package barcode;

public class DateTimeData {
    public String rawValue;
}
