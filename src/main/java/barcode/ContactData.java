/*
 * Holds a contact's name, organization, title, and arrays of phones, emails, URLs and addresses.
 */
package barcode;

public class ContactData {
    public NameData name;
    public String organization;
    public String title;
    public PhoneData[] phones;
    public EmailData[] emails;
    public String[] urls;
    public AddressData[] addresses;
}
