/*
 * Keeps only the camera infos whose internal camera index equals the index given at construction,
 * in input order, returning them in a new list without changing the input.
 */
package app.core;

import androidx.compose.ui.platform.n1_2;

import java.util.ArrayList;
import java.util.List;

public final class CameraIdFilter implements camera.CameraFilter {
    public int cameraIndex;

    public CameraIdFilter(int i) {
        this.cameraIndex = i;
    }

    @Override
    public Charger getIdentifier() {
        return camera.CameraFilter.IDENTIFIER;
    }

    @Override
    public ArrayList filter(List list) {
        ArrayList arrayList = new ArrayList();
        for (Object obj : list) {
            n1_2.C("The camera info doesn't contain internal implementation.", obj instanceof CameraInfoImpl);
            Integer cameraIndex = ((CameraInfoImpl) ((camera.CameraInfo) obj)).getCameraIndex();
            // A null index never matches, so infos without one are dropped.
            if (cameraIndex != null && cameraIndex.intValue() == this.cameraIndex) {
                arrayList.add(obj);
            }
        }
        return arrayList;
    }
}
