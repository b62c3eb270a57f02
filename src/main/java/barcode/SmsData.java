/*
 * Holds an SMS message's text and the phone number it is for.
 */
package barcode;

public class SmsData {
    public String message;
    public String phoneNumber;
}
