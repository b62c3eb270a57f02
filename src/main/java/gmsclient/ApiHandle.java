/*
 * Wraps one platform delegate holder, which is fixed at construction.
 */
package gmsclient;

public class ApiHandle {
    public final platform.DelegateHolder delegate;

    public ApiHandle(platform.DelegateHolder delegate) {
        this.delegate = delegate;
    }
}
