package platform;

import android.media.Image;

// An image taken from a reader.
public class ImageHandle {
    public final Image image;

    public ImageHandle(Image image) {
        this.image = image;
    }
}
