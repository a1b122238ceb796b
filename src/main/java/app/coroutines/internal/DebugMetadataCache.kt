/*
 * Holds a settable cache of three reflective method handles, which starts unset, and an EMPTY
 * instance with all three null.
 */
package app.coroutines.internal

import java.lang.reflect.Method

internal object DebugMetadataCache {
    var cache: Methods? = null

    val EMPTY = Methods(null, null, null)

    class Methods internal constructor(
        val labelMethod: Method?,
        val moduleMethod: Method?,
        val moduleNameMethod: Method?,
    )
}
