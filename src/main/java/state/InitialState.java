/*
 * One shared UiState at level 0, reachable only through INSTANCE because the constructor is
 * private.
 */
package state;

public class InitialState extends UiState {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
        super(0);
    }
}
