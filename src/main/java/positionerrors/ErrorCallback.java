/*
 * Receives a position error as one of the declared error codes.
 */
package positionerrors;

public interface ErrorCallback {
    void onError(ErrorCodes errorCode);
}
