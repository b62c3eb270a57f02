// Stand-in for CameraX's readable config: options with their values and priorities.
package androidx.camera.core.impl;

import java.util.Set;

public interface A_2 {
    // retrieve, throws IllegalArgumentException when the option is missing
    Object h(c_2 option);

    Object r0(c_2 option, Object defaultValue);

    boolean v(c_2 option);

    z p0(c_2 option);

    Set T(c_2 option);

    Set t();

    Object K(c_2 option, z priority);

    // hands each option to the filter until it answers false
    void E(app.bridge.OptionFilter filter);
}
