/*
 * Holds a network's SSID and password, with an int encryption type code.
 */
package barcode;

public class WifiData {
    public String ssid;
    public String password;
    public int encryptionType;
}
