/*
 * Callback that receives only a failure, as a Throwable.
 */
package futures;

public interface ResultCallback {
    void onError(Throwable throwable);
}
