package results;

import messaging.ReplyCallback;
import messaging.ResultSink;
import messaging.StandardCodec;

// Answers one method call: [result] on success, [code, message, details] on error, null if not implemented.
public class ReplyResult implements ResultSink {
    private final ReplyCallback reply;

    public ReplyResult(ReplyCallback reply) {
        this.reply = reply;
    }

    @Override
    public void success(Object result) {
        reply.reply(StandardCodec.encodeMessage(java.util.Arrays.asList(result)));
    }

    @Override
    public void error(String errorCode, String errorMessage, Object errorDetails) {
        reply.reply(StandardCodec.encodeMessage(java.util.Arrays.asList(errorCode, errorMessage, errorDetails)));
    }

    public void notImplemented() {
        reply.reply(null);
    }
}
