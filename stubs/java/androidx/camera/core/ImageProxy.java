// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core;

import android.media.Image;

/** One camera frame handed to an analyzer; it must be closed when done. */
public interface ImageProxy extends AutoCloseable {
    Image getImage();

    ImageInfo getImageInfo();

    @Override
    void close();
}
