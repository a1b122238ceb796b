// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core;

/** A camera bound to a lifecycle. */
public interface Camera {
    CameraControl getCameraControl();
}
