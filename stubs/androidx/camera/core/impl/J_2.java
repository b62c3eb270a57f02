// Stand-in for CameraX's image-available listener.
package androidx.camera.core.impl;

public interface J_2 {
    void a(ImageReaderProxy reader);
}
