// Stand-in for CameraX's mutable options bundle, guarded by the lock it is built on.
package androidx.camera.core.impl;

import java.util.TreeMap;

public class d_2 extends Q_2 {
    public final Object lock;

    public d_2(Object lock) {
        super(new TreeMap<>());
        this.lock = lock;
    }
}
