@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS")

package app.platform.compat

import kotlin.random.FallbackThreadLocalRandom
import kotlin.random.Random
import kotlin.random.jdk8.PlatformThreadLocalRandom

/**
 * Chooses the [Random] implementation according to the runtime SDK level.
 */
open class ApiLevelDispatcher :
    kotlin.internal.jdk7.JDK7PlatformImplementations() {
    final override fun defaultPlatformRandom(): Random {
        val sdk =
            SdkIntHolder.sdkInt
        // Only a known SDK level below 34 picks FallbackThreadLocalRandom; when the level couldn't be read, PlatformThreadLocalRandom is used,
        // as for 34 and up.
        return if (sdk != null && sdk < 34) {
            FallbackThreadLocalRandom()
        } else {
            PlatformThreadLocalRandom()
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
