/*
 * Capture callback that keeps each result whose underlying capture result is a TotalCaptureResult
 * by appending it to the owner's collection; partial or missing results are skipped.
 */
package app.camera;

import android.hardware.camera2.CaptureResult;
import android.hardware.camera2.TotalCaptureResult;

import app.camera.n2_2;

public final class TotalCaptureResultListener extends a0.f {
    public final n2_2 owner;

    public TotalCaptureResultListener(n2_2 captureSessionHolder) {
        this.owner = captureSessionHolder;
    }

    @Override
    public final void b(a0.n_2 cameraResult) {
        TotalCaptureResult totalCaptureResult;
        CaptureResult e = cameraResult.e();
        if (e == null || !(e instanceof TotalCaptureResult) || (totalCaptureResult = (TotalCaptureResult) e) == null) {
            return;
        }
        this.owner.b.add(totalCaptureResult);
    }
}
