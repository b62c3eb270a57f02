package messaging;

import java.nio.ByteBuffer;

public interface ReplyCallback {
    // reply is null when no handler answered
    void reply(ByteBuffer reply);
}
