// Stand-in for CameraX's config option: an id and the class of its value.
package androidx.camera.core.impl;

public class c_2 implements Comparable<c_2> {
    public final String a;
    public final Class b;

    public c_2(String id, Class valueClass) {
        this.a = id;
        this.b = valueClass;
    }

    @Override
    public int compareTo(c_2 other) {
        return a.compareTo(other.a);
    }
}
