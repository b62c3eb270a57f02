/*
 * Turns a message into JSON text with JSONObject.wrap and returns that text's UTF-8 bytes in a new
 * buffer.
 */
package channels;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class JsonCodec {
    /**
     * One shared instance serves every caller, since the codec keeps no state.
     */
    public static final JsonCodec INSTANCE = new JsonCodec();

    public ByteBuffer encodeMessage(Object message) {
        return ByteBuffer.wrap(String.valueOf(JSONObject.wrap(message)).getBytes(StandardCharsets.UTF_8));
    }
}
