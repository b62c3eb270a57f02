/*
 * Callback told when layout changes, receiving the new layout info untyped.
 */
package callbacks;

public interface LayoutCallback {
    void onLayoutChanged(Object layoutInfo);
}
