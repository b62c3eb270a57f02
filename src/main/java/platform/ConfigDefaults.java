/*
 * Static forwards of option reads to config.f0(), done the same way as Helpers but for o_2
 * configs, plus a search that passes the matched options to an adapter.
 */
package platform;

import java.util.Set;

import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.o_2;
import androidx.camera.core.impl.z;

// The readable-config reads of PlatformHandler, each on its config f0().
public class ConfigDefaults {
    public static Object retrieveOption(o_2 config, c_2 option) {
        // f0() is called again on every read, and its result is not cached here.
        return config.f0().h(option);
    }

    public static Object retrieveOptionOrDefault(o_2 config, c_2 option, Object defaultValue) {
        return config.f0().r0(option, defaultValue);
    }

    public static boolean containsOption(o_2 config, c_2 option) {
        return config.f0().v(option);
    }

    public static z getOptionPriority(o_2 config, c_2 option) {
        return config.f0().p0(option);
    }

    public static Set getPriorities(o_2 config, c_2 option) {
        return config.f0().T(option);
    }

    public static Set listOptions(o_2 config) {
        return config.f0().t();
    }

    public static Object retrieveOptionWithPriority(o_2 config, c_2 option, z priority) {
        return config.f0().K(option, priority);
    }

    /**
     * E receives the adapter itself, whose onOptionMatched passes each option on to its target
     * filter and returns that filter's answer.
     */
    public static void findOptions(o_2 config, adapters.ListenerAdapter matcher) {
        config.f0().E(matcher);
    }
}
