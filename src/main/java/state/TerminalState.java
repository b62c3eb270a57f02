/*
 * A UiState subclass that carries a level chosen by the caller and nothing more.
 */
package state;

public class TerminalState extends UiState {
    public TerminalState(int level) {
        super(level);
    }
}
