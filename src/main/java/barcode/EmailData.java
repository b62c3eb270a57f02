/*
 * Holds an email's int type code, address, subject and body as plain fields.
 */
package barcode;

public class EmailData {
    public int type;
    public String address;
    public String subject;
    public String body;
}
