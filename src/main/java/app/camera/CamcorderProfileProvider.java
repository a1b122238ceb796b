/*
 * Builds a per-camera profile object for each given camera id and keys it by that id; all of them
 * share one camera manager and one resolver that forwards straight to the platform
 * CamcorderProfile lookups.
 */
package app.camera;

import android.content.Context;
import android.media.CamcorderProfile;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import app.camera.c_2;
import app.camera.t1_2;

public final class CamcorderProfileProvider implements a0.r_2 {
    public final HashMap profiles;
    public final c_2 profileResolver;

    public CamcorderProfileProvider(Context context, Object obj, Set<String> set) {
        c_2 profileResolver = new c_2() {
            @Override
            public final CamcorderProfile a(int i, int i2) {
                return CamcorderProfile.get(i, i2);
            }

            @Override
            public final boolean b(int i, int i2) {
                return CamcorderProfile.hasProfile(i, i2);
            }
        };
        this.profiles = new HashMap();
        this.profileResolver = profileResolver;
        // The passed object is reused as the camera manager when it already has that type;
        // otherwise a new one is made from the context.
        u.y_2 cameraManager = obj instanceof u.y_2 ? (u.y_2) obj : u.y_2.a(context, b0.k_2.a());
        context.getClass();
        Iterator it = set.iterator();
        while (it.hasNext()) {
            String str = (String) it.next();
            this.profiles.put(str, new t1_2(context, str, cameraManager, this.profileResolver));
        }
    }
}
