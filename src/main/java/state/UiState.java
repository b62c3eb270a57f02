/*
 * Base state that holds one int level, fixed when the object is constructed.
 */
package state;

public class UiState {
    public final int level;

    public UiState(int level) {
        this.level = level;
    }
}
