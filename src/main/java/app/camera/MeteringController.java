/*
 * Holds metering regions, a template type and an active flag for a capture session, and sends
 * one-off trigger requests through that session.
 */
package app.camera;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.MeteringRectangle;

import java.util.Collections;

import app.camera.i1_2;
import app.camera.o_2;

public final class MeteringController {
    public static final MeteringRectangle[] EMPTY_REGIONS = new MeteringRectangle[0];
    /**
     * While this stays false, sendCaptureTriggers returns without sending anything.
     */
    public volatile boolean active = false;
    public int templateType = 1;
    public MeteringRectangle[] meteringAreasAe = EMPTY_REGIONS;
    public MeteringRectangle[] meteringAreasAf = EMPTY_REGIONS;
    public MeteringRectangle[] meteringAreasAwb = EMPTY_REGIONS;
    public h3.b_2.a_2<Void> unlockFuture = null;
    public i1_2 lastCallback = null;
    public final o_2 session;

    public MeteringController(o_2 captureSession, a0.r0_2 quirks) {
        this.session = captureSession;
        new x.j_2(quirks);
    }

    /**
     * Sends one request with the stored template, carrying camera2 cancel triggers (value 2): the
     * first flag cancels autofocus and the second cancels the auto-exposure precapture. With both
     * flags false, a request without triggers is still sent as long as the controller is active.
     */
    public final void sendCaptureTriggers(boolean z, boolean z2) {
        if (!this.active) {
            return;
        }
        androidx.camera.core.impl.c_2.a_2 builder = new androidx.camera.core.impl.c_2.a_2();
        builder.e = true;
        builder.c = this.templateType;
        s.a_2.a_3 options = new s.a_2.a_3();
        if (z) {
            options.e(CaptureRequest.CONTROL_AF_TRIGGER, 2);
        }
        if (z2) {
            options.e(CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER, 2);
        }
        builder.c(options.c());
        this.session.r(Collections.singletonList(builder.d()));
    }
}
