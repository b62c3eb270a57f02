/*
 * Holds a phone number as a string with an int type code.
 */
package barcode;

public class PhoneData {
    public String number;
    public int type;
}
