// Stand-in for CameraX's readable config view of image output configs: reads through the config f0().
package androidx.camera.core.impl;

import java.util.Set;

public interface o_2 {
    A_2 f0();

    Object h(c_2 option);

    Object r0(c_2 option, Object defaultValue);

    boolean v(c_2 option);

    z p0(c_2 option);

    Set T(c_2 option);

    Set t();

    Object K(c_2 option, z priority);

    void E(adapters.ListenerAdapter matcher);
}
