/*
 * Clipboard formats; plain text is the only one declared.
 */
package platformchannel;

public enum ClipboardContentFormat {
    PLAIN_TEXT
}
