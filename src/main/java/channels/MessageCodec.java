/*
 * Turns a message into bytes by Java object serialization and back again, and wraps each stream or
 * class failure in an IllegalArgumentException.
 */
package channels;

import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

// Both ends of every channel run in this process, so values travel as Java serialization.
public class MessageCodec {
    public static ByteBuffer encodeMessage(Object message) {
        try {
            final ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            final ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(message);
            // Closing flushes the object stream's buffered data into the byte array, so the array
            // must not be read before this line.
            out.close();
            return ByteBuffer.wrap(bytes.toByteArray());
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
    }

    public static Object decodeMessage(ByteBuffer message) {
        // A null buffer decodes to null instead of failing.
        if (message == null) {
            return null;
        }
        // Only the bytes between the buffer's position and limit are read, and reading moves the
        // position up to the limit.
        final byte[] bytes = new byte[message.remaining()];
        message.get(bytes);
        try {
            // Malformed bytes or a class that cannot be found both end up as an
            // IllegalArgumentException.
            return new ObjectInputStream(new java.io.ByteArrayInputStream(bytes)).readObject();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
