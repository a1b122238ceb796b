/*
 * Session callback that creates an image writer holding at most one image on the session's input
 * surface once the session is configured, and stores it in the owner; a session without an input
 * surface and a failed configuration both leave the owner unchanged.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.media.ImageWriter;
import android.view.Surface;

import app.camera.n2_2;

public final class ImageWriterStateCallback extends CameraCaptureSession.StateCallback {
    public final n2_2 owner;

    public ImageWriterStateCallback(n2_2 captureSessionHolder) {
        this.owner = captureSessionHolder;
    }

    @Override
    public final void onConfigureFailed(CameraCaptureSession cameraCaptureSession) {
    }

    @Override
    public final void onConfigured(CameraCaptureSession cameraCaptureSession) {
        Surface inputSurface = cameraCaptureSession.getInputSurface();
        if (inputSurface != null) {
            this.owner.h = ImageWriter.newInstance(inputSurface, 1);
        }
    }
}
