// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks use of ImageProxy.getImage(). */
@Retention(RetentionPolicy.CLASS)
public @interface ExperimentalGetImage {
}
