package support;

import java.util.Arrays;
import java.util.List;

// The values of a log event (builder, code) or of a wifi network (ssid, password, encryption).
public class Payload {
    public final List values;

    public Payload(Object... values) {
        this.values = Arrays.asList(values);
    }
}
