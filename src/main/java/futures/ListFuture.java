/*
 * Holds a completer in a public field for completing this list future.
 */
package futures;

public class ListFuture {
    public concurrent.Completer completer;
}
