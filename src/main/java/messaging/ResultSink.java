/*
 * Receives a call's outcome: a success value, or an error code, message and details.
 */
package messaging;

public interface ResultSink {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
