/*
 * Says whether a location is shown always or only in proximity.
 */
package dk.ixvovo.bright.core.firebase.model

import androidx.annotation.Keep

@Keep
@Suppress("unused")
enum class PublicAccessVisibility {
    Always,
    InProximity,
    ;

    companion object {
        /**
         * Needs an exact, case-sensitive name, and null or unknown text falls back to InProximity,
         * not the Always default used by LocationAccess.
         */
        fun parse(s: String?) =
            try {
                valueOf(s ?: "")
            } catch (e: IllegalArgumentException) {
                InProximity
            }

    }
}
