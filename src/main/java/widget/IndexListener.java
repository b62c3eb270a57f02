/*
 * Listener that is told of index changes and of level changes, each given as an int.
 */
package widget;

public interface IndexListener {
    void onIndexChanged(int index);

    void onLevelChanged(int level);
}
