// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core;

/** A use case bound to the camera (preview, analysis). */
public abstract class UseCase {
}
