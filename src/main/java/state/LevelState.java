/*
 * A UiState whose level is whatever int the caller passes in.
 */
package state;

public class LevelState extends UiState {
    public LevelState(int level) {
        super(level);
    }
}
