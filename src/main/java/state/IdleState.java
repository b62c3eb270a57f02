/*
 * A UiState fixed at level 0, with a new object created for each use.
 */
package state;

public class IdleState extends UiState {
    public IdleState() {
        super(0);
    }
}
