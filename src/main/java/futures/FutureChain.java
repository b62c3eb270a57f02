/*
 * Holds a completer in a public field for completing this chain.
 */
package futures;

public class FutureChain {
    public concurrent.Completer completer;
}
