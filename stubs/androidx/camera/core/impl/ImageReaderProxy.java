// Stand-in for CameraX's image reader proxy.
package androidx.camera.core.impl;

import android.view.Surface;

import java.util.concurrent.Executor;

import platform.ImageHandle;

public interface ImageReaderProxy {
    ImageHandle acquireLatestImage();

    // the next image
    ImageHandle j();

    void close();

    int getHeight();

    int getWidth();

    // the image format
    int b();

    // the most images held at once
    int c();

    Surface getSurface();

    void setOnImageAvailableListener(J_2 listener, Executor executor);

    // clears the listener
    void k();
}
