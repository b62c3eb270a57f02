// Stand-in for CameraX's readable config view: reads through the config f0().
package androidx.camera.core.impl;

public interface U_2 extends A_2 {
    A_2 f0();
}
