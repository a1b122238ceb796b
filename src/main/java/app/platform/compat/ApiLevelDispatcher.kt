@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.platform.compat

import kotlin.random.FallbackThreadLocalRandom as b_2
import kotlin.random.Random as c_2
import kotlin.random.jdk8.PlatformThreadLocalRandom as a_2

/**
 * Chooses the [c_2] implementation according to the runtime SDK level.
 */
open class ApiLevelDispatcher :
    kotlin.internal.jdk7.JDK7PlatformImplementations() {
    final override fun defaultPlatformRandom(): c_2 {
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
