/*
 * Keeps an unmodifiable copy of the given surfaces, but only for a session whose state is 5, the
 * value the check's message names OPENED.
 */
package app.camera;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.camera.b1_2;

public final class OpenedSessionSurfaces {
    public final List<a0.t0_2> surfaces;

    public OpenedSessionSurfaces(b1_2 session, List<a0.t0_2> list) {
        boolean opened = session.l == 5;
        androidx.compose.ui.platform.n1_2.C(a0.i_2.l("CaptureSession state must be OPENED. Current state:").append(a0.l_2.s(session.l)).toString(), opened);
        this.surfaces = Collections.unmodifiableList(new ArrayList<>(list));
    }
}
