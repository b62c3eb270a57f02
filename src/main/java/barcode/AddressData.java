/*
 * Holds one contact address as an int type code and its text lines.
 */
package barcode;

public class AddressData {
    public int type;
    public String[] lines;
}
