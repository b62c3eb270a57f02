/*
 * Callback that receives either a request's result or the error that ended it.
 */
package futures;

public interface FutureCallback {
    void completeRequest(Object result);

    void handleError(Throwable error);
}
