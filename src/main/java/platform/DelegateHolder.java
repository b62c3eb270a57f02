/*
 * Adapts an Android ImageReader to the proxy interface. Each method forwards to the reader, and
 * images come back wrapped in handles. Listener callbacks run on the given executor and receive
 * this holder as their reader.
 */
package platform;

import android.media.Image;
import android.media.ImageReader;
import android.view.Surface;

import java.util.concurrent.Executor;

import androidx.camera.core.impl.ImageReaderProxy;
import androidx.camera.core.impl.J_2;

// An image reader, and the frame-report state guarded by this holder: busy, its task source and callback.
public class DelegateHolder implements ImageReaderProxy {
    public final ImageReader reader;
    public boolean busy;
    public Object source;
    public Object callback;

    public DelegateHolder(ImageReader reader) {
        this.reader = reader;
    }

    private static ImageHandle handle(Image image) {
        // When no image is ready, the reader returns null, and that null stays null here instead
        // of being wrapped.
        return image == null ? null : new ImageHandle(image);
    }

    @Override
    public ImageHandle acquireLatestImage() {
        return handle(reader.acquireLatestImage());
    }

    @Override
    public ImageHandle j() {
        // j takes the next queued image in order, whereas acquireLatestImage skips ahead to the
        // newest one.
        return handle(reader.acquireNextImage());
    }

    @Override
    public void close() {
        reader.close();
    }

    @Override
    public int getHeight() {
        return reader.getHeight();
    }

    @Override
    public int getWidth() {
        return reader.getWidth();
    }

    @Override
    public int b() {
        return reader.getImageFormat();
    }

    @Override
    public int c() {
        return reader.getMaxImages();
    }

    @Override
    public Surface getSurface() {
        return reader.getSurface();
    }

    @Override
    public void setOnImageAvailableListener(J_2 listener, Executor executor) {
        // A null handler makes the reader call back on the calling thread's looper. The listener
        // then runs on the executor and gets this holder, not the raw reader.
        reader.setOnImageAvailableListener(r -> executor.execute(() -> listener.a(this)), null);
    }

    @Override
    public void k() {
        // Setting a null listener stops any further image-available callbacks.
        reader.setOnImageAvailableListener(null, null);
    }
}
