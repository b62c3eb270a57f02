/*
 * Handles one raw message buffer, with a callback for the encoded reply.
 */
package messaging;

import java.nio.ByteBuffer;

public interface MessageHandler {
    void handleMessage(ByteBuffer message, ReplyCallback reply);
}
