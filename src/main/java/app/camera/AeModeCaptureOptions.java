/*
 * Extends the base option step by copying a configured auto-exposure mode, when one is set, into a
 * new option set that is then merged into the request builder.
 */
package app.camera;

import app.camera.b0_2;

public final class AeModeCaptureOptions extends b0_2 {
    public static final AeModeCaptureOptions DEFAULT = new AeModeCaptureOptions(new x.h_2());
    public final x.h_2 aeModeHelper;

    public AeModeCaptureOptions(x.h_2 aeModeHelper) {
        this.aeModeHelper = aeModeHelper;
    }

    @Override
    public final void a(androidx.camera.core.impl.h_2 config, androidx.camera.core.impl.c_2.a_2 builder) {
        super.a(config, builder);
        s.a_2.a_3 options = new s.a_2.a_3();
        androidx.camera.core.impl.a_2 aeModeOption = androidx.camera.core.impl.h_2.y;
        // If the config holds no mode, the builder still receives the option set, just empty.
        if (((androidx.camera.core.impl.m_2) config.b()).h(aeModeOption)) {
            this.aeModeHelper.getClass();
            x.h_2.a(((Integer) ((androidx.camera.core.impl.m_2) config.b()).a(aeModeOption)).intValue(), options);
        }
        builder.c(options.c());
    }
}
