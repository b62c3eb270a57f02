package messaging;

import java.nio.ByteBuffer;
import java.util.List;

// A method call travels as the list [method, arguments].
public class StandardCodec extends channels.MessageCodec {
    public static final StandardCodec INSTANCE = new StandardCodec();

    public MethodInvocation decodeMethodCall(ByteBuffer message) {
        final List call = (List) decodeMessage(message);
        return new MethodInvocation((String) call.get(0), call.get(1));
    }
}
