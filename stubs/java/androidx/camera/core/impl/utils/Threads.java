// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core.impl.utils;

import android.os.Looper;

/** Thread checks of the camera views. */
public final class Threads {
    private Threads() {
    }

    /** Throws unless called on the main thread. */
    public static void checkMainThread() {
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            throw new IllegalStateException("Not in application's main thread");
        }
    }
}
