/*
 * Fills a session builder from a use-case configuration in two passes. First it copies the use
 * case's default session config, if it has one: its callbacks, template type and implementation
 * options, falling back to the template of an empty session config. Then values read from the
 * use-case config override the template and add one device, one session and one capture callback,
 * each a new default object when unset. Last, extra option sets are merged into the capture
 * builder.
 */
package app.camera;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraDevice;

import java.util.Iterator;

import app.camera.a0_2;
import app.camera.r0_2;
import app.camera.t0_2;
import app.camera.x0_2;

public final class CameraConfigurer implements androidx.camera.core.impl.p_2.d_2 {
    public static final CameraConfigurer INSTANCE = new CameraConfigurer();

    @Override
    public final void a(androidx.camera.core.impl.r_2<?> useCaseConfig, androidx.camera.core.impl.p_2.b_2 sessionBuilder) {
        int i;
        androidx.camera.core.impl.p_2 sessionConfig = useCaseConfig.k();
        androidx.camera.core.impl.e_2 implOptions = androidx.camera.core.impl.m_2.z;
        int i2 = androidx.camera.core.impl.p_2.a().f.c;
        if (sessionConfig != null) {
            int i3 = sessionConfig.f.c;
            for (CameraDevice.StateCallback stateCallback : sessionConfig.b) {
                // A device callback is added only when it is not already present, so the same
                // callback object is never registered twice.
                if (!sessionBuilder.c.contains(stateCallback)) {
                    sessionBuilder.c.add(stateCallback);
                }
            }
            Iterator it = sessionConfig.c.iterator();
            while (it.hasNext()) {
                sessionBuilder.b((CameraCaptureSession.StateCallback) it.next());
            }
            sessionBuilder.b.a(sessionConfig.f.d);
            i = i3;
            implOptions = sessionConfig.f.b;
        } else {
            i = i2;
        }
        androidx.camera.core.impl.c_2.a_2 captureBuilder = sessionBuilder.b;
        captureBuilder.getClass();
        // Replaces the builder's options with ones built from the chosen base options, so the
        // merges at the end add on top of them.
        captureBuilder.b = androidx.camera.core.impl.l_2.A(implOptions);
        s.a_2 camera2Config = new s.a_2(useCaseConfig);
        // A template set on the use case wins; otherwise the template chosen above, from the
        // session config or the empty default, is kept.
        Integer num = (Integer) camera2Config.x.d(s.a_2.y, Integer.valueOf(i));
        sessionBuilder.b.c = num.intValue();
        CameraDevice.StateCallback stateCallback2 = (CameraDevice.StateCallback) camera2Config.x.d(s.a_2.z, new t0_2());
        if (!sessionBuilder.c.contains(stateCallback2)) {
            sessionBuilder.c.add(stateCallback2);
        }
        sessionBuilder.b((CameraCaptureSession.StateCallback) camera2Config.x.d(s.a_2.A, new r0_2()));
        sessionBuilder.a(new x0_2((CameraCaptureSession.CaptureCallback) camera2Config.x.d(s.a_2.B, new a0_2())));
        androidx.camera.core.impl.l_2 options = androidx.camera.core.impl.l_2.z();
        androidx.camera.core.impl.a_2 firstKey = s.a_2.C;
        options.C(firstKey, camera2Config.x.d(firstKey, new s.c_2()));
        androidx.camera.core.impl.a_2 secondKey = s.a_2.E;
        options.C(secondKey, camera2Config.x.d(secondKey, null));
        sessionBuilder.b.c(options);
        y.d_2 camera2Options = y.d_2.a_2.d(camera2Config.x).c();
        sessionBuilder.b.c(camera2Options);
    }
}
