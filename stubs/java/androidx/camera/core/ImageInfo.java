// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core;

/** Metadata of one camera frame. */
public interface ImageInfo {
    int getRotationDegrees();
}
