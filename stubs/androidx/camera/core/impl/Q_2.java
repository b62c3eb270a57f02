// Stand-in for CameraX's options bundle: each option maps to its values by priority.
package androidx.camera.core.impl;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import app.bridge.OptionFilter;

public class Q_2 implements A_2 {
    public static final Q_2 M = new Q_2(new TreeMap<>());

    protected final TreeMap<c_2, Map<z, Object>> options;

    public Q_2(TreeMap<c_2, Map<z, Object>> options) {
        this.options = options;
    }

    @Override
    public Object h(c_2 option) {
        final Map<z, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.a);
        }
        return values.get(p0(option));
    }

    @Override
    public Object r0(c_2 option, Object defaultValue) {
        return v(option) ? h(option) : defaultValue;
    }

    @Override
    public boolean v(c_2 option) {
        return options.containsKey(option);
    }

    // the most important priority the option is set at
    @Override
    public z p0(c_2 option) {
        final Map<z, Object> values = options.get(option);
        if (values == null) {
            throw new IllegalArgumentException("Option does not exist: " + option.a);
        }
        return values.keySet().stream().min(Enum::compareTo).get();
    }

    @Override
    public Set T(c_2 option) {
        final Map<z, Object> values = options.get(option);
        return values == null ? new HashSet<>() : new HashSet<>(values.keySet());
    }

    @Override
    public Set t() {
        // Returns a modifiable copy of the keys, unlike CameraX's OptionsBundle, which returns an
        // unmodifiable view; T does the same for priorities.
        return new HashSet<>(options.keySet());
    }

    @Override
    public Object K(c_2 option, z priority) {
        final Map<z, Object> values = options.get(option);
        if (values == null || !values.containsKey(priority)) {
            throw new IllegalArgumentException("Option does not exist: " + option.a + " with priority " + priority);
        }
        return values.get(priority);
    }

    @Override
    public void E(OptionFilter filter) {
        for (c_2 option : options.keySet()) {
            if (!filter.onOptionMatched(option)) {
                return;
            }
        }
    }
}
