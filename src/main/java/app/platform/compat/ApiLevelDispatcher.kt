package app.platform.compat

import rk.b_2
import rk.c_2
import sk.a_2

/**
 * Chooses the [c_2] implementation according to the runtime SDK level.
 */
open class ApiLevelDispatcher :
    jk.a_2() {
    final override fun b(): c_2 {
        val sdk =
            SdkIntHolder.sdkInt
        // Only a known SDK level below 34 picks b_2; when the level couldn't be read, a_2 is used,
        // as for 34 and up.
        return if (sdk != null && sdk < 34) {
            b_2()
        } else {
            a_2()
        }
    }

    /**
     * Holds the runtime SDK_INT value, or null when it cannot be read or is not positive.
     */
    object SdkIntHolder {
        /** SDK_INT read from `android.os.Build.VERSION` via reflection. */
        @JvmField
        val sdkInt: Int? =
            runCatching {
                (Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null)) as? Int
            }.getOrNull()?.takeIf { it > 0 }
    }
}
