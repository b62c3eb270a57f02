/*
 * Holds a URL and its title, both as plain strings.
 */
package barcode;

public class UrlData {
    public String title;
    public String url;
}
