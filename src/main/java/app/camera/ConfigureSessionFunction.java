/*
 * Returns the future for one asynchronous pass over the stored session, built from its outputs,
 * operating mode, template and session type; the value given to apply is ignored. A task is made
 * from the session's pipeline state, and steps are added to its list: one only for operating mode
 * 0, then one of two alternatives. With steps present, an optional wait for a result comes first,
 * then two stages on the task's executor. A stage using the outputs and template and a completion
 * action always follow.
 */
package app.camera;

import java.util.ArrayList;
import java.util.List;

import app.camera.e0_2;
import app.camera.g0_2;
import app.camera.h0_2;
import app.camera.i0_2;
import app.camera.o_2;

public final class ConfigureSessionFunction implements d0.a_2 {
    public final o_2 camera;
    public final List outputs;
    public final int operatingMode;
    public final int templateId;
    public final int sessionType;

    public ConfigureSessionFunction(o_2 captureSession, ArrayList arrayList, int i, int i2, int i3) {
        this.camera = captureSession;
        this.outputs = arrayList;
        this.operatingMode = i;
        this.templateId = i2;
        this.sessionType = i3;
    }

    @Override
    public final gd.a_2 apply(Object obj) {
        o_2 captureSession = this.camera;
        List list = this.outputs;
        int i = this.operatingMode;
        int i2 = this.templateId;
        int i3 = this.sessionType;
        Void ignored = (Void) obj;
        e0_2 pipeline = captureSession.n;
        x.k_2 workaround = new x.k_2(pipeline.c);
        e0_2.c_2 task = new e0_2.c_2(pipeline.f_3, pipeline.d, pipeline.a, pipeline.e, workaround);
        if (i == 0) {
            task.g.add(new e0_2.b_2(pipeline.a));
        }
        // The first alternative is picked when any of the three conditions holds; for example,
        // session type 1 selects it whatever the pipeline flags are.
        boolean z = pipeline.b.a || pipeline.f_3 == 3 || i3 == 1;
        if (z) {
            task.g.add(new e0_2.f(pipeline.a, i2));
        } else {
            task.g.add(new e0_2.a_2(pipeline.a, i2, workaround));
        }
        gd.a_2 future = d0.f.e(null);
        if (!task.g.isEmpty()) {
            gd.a_2 preCapture;
            // A listener is registered on the session only when the task asks for it; otherwise an
            // already completed future lets the chain go on at once.
            if (task.h.b()) {
                e0_2.e_2 resultListener = new e0_2.e_2(0L, null);
                task.c.e(resultListener);
                preCapture = resultListener.b;
            } else {
                preCapture = d0.f.e(null);
            }
            future = d0.d_2.b(preCapture).d(new g0_2(task, i2), task.b).d(new h0_2(task, 0), task.b);
        }
        d0.d_2 chain = d0.d_2.b(future).d(new i0_2(task, list, i2), task.b);
        chain.a(new androidx.activity.g_2(task, 4), task.b);
        return d0.f.f(chain);
    }
}
