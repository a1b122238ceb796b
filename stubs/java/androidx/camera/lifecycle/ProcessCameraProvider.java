// Stand-in for CameraX, which no registry serves; the camera is a device.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binds use cases to the device camera. There is no camera here: the use cases are kept, and no
 * camera is returned.
 */
public final class ProcessCameraProvider {
    private final List<UseCase> bound = new ArrayList<>();

    public Camera bindToLifecycle(LifecycleOwner owner, CameraSelector selector, UseCase... useCases) {
        bound.addAll(Arrays.asList(useCases));
        return null;
    }

    public void unbindAll() {
        bound.clear();
    }

    public boolean isBound(UseCase useCase) {
        return bound.contains(useCase);
    }
}
