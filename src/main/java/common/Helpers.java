/*
 * Static helpers that forward each read to the object the config's f0() returns, passing the
 * option, default or priority through unchanged.
 */
package common;

import java.util.Set;

import androidx.camera.core.impl.U_2;
import androidx.camera.core.impl.c_2;
import androidx.camera.core.impl.z;

// The readable-config reads of PluginBridge, each on its config f0().
public class Helpers {
    /**
     * String + turns a null argument into the text null, so concat(null, "x") gives "nullx".
     */
    public static String concat(String first, String second) {
        return first + second;
    }

    /**
     * f0() is called anew on every read and nothing is cached here, so each read sees whatever
     * f0() returns at that moment.
     */
    public static Object retrieve(U_2 config, c_2 option) {
        return config.f0().h(option);
    }

    public static Object retrieveOrDefault(U_2 config, c_2 option, Object defaultValue) {
        return config.f0().r0(option, defaultValue);
    }

    public static boolean contains(U_2 config, c_2 option) {
        return config.f0().v(option);
    }

    public static z priorityOf(U_2 config, c_2 option) {
        return config.f0().p0(option);
    }

    public static Set priorities(U_2 config, c_2 option) {
        return config.f0().T(option);
    }

    public static Set options(U_2 config) {
        return config.f0().t();
    }

    public static Object retrieveWithPriority(U_2 config, c_2 option, z priority) {
        return config.f0().K(option, priority);
    }
}
