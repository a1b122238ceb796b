/*
 * Lists the sources a location record can come from.
 */
package dk.ixvovo.bright.core.firebase.model

import androidx.annotation.Keep

@Keep
enum class LocationOrigin {
    Clever,
    Hubject,
    OCPI,
    ;

    companion object {
        /**
         * Needs an exact, case-sensitive name, and null or unknown text falls back to Clever.
         */
        fun parse(s: String?) =
            try {
                valueOf(s ?: "")
            } catch (e: IllegalArgumentException) {
                Clever
            }

    }
}
