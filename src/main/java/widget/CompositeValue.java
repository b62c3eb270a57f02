package widget;

import java.util.Arrays;
import java.util.List;

// Seven values in the order given: a person's name, a contact or a calendar event.
public class CompositeValue {
    public final List values;

    public CompositeValue(Object... values) {
        this.values = Arrays.asList(values);
    }
}
