/*
 * The two library kinds, thick and thin, that an event builder records.
 */
package barcode;

public enum LibraryType {
    TYPE_THICK,
    TYPE_THIN
}
