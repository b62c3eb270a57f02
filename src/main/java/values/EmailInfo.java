/*
 * Immutable email value: an int type plus address, subject and body strings.
 */
package values;

public record EmailInfo(int type, String address, String subject, String body) {
}
