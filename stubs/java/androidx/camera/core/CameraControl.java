// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core;

/** Controls of a bound camera; only the torch is used. */
public interface CameraControl {
    void enableTorch(boolean torch);
}
