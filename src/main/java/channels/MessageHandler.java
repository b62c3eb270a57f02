/*
 * Receives an accessibility message already decoded, with a handle for replying to it.
 */
package channels;

public interface MessageHandler {
    void handleAccessibilityMessage(Object message, embedding.ReplyHandle reply);
}
