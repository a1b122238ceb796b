// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core;

import android.util.Rational;

/** The visible crop that the use cases bound together share: its aspect ratio and rotation. */
public final class ViewPort {
    private final Rational aspectRatio;
    private final int rotation;

    public ViewPort(Rational aspectRatio, int rotation) {
        this.aspectRatio = aspectRatio;
        this.rotation = rotation;
    }

    public Rational getAspectRatio() {
        return aspectRatio;
    }

    public int getRotation() {
        return rotation;
    }
}
