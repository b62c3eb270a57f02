// Stand-in for a CameraX result value.
package androidx.camera.core.impl;

public class s_2 {
    public final Object a;

    public s_2(Object value) {
        this.a = value;
    }

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
