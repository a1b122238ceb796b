/*
 * Turns a free-text charger vendor string into one of five known vendors, or null when none
 * matches.
 */
package dk.ixvovo.bright.core.firebase.model

import java.util.Locale

enum class EvseVendor {
    KEBA, EBG, ABB, UFC, ALPI;

    companion object {
        fun parse(s: String?): EvseVendor? {
            return try {
                // Uppercasing with a fixed English locale makes the matching ignore case on every
                // device.
                val search = s?.uppercase(Locale.ENGLISH).orEmpty()

                // The substring checks run in this order, so "ABB/KEBA" resolves to ABB, and a
                // name only has to contain the vendor's word.
                if (search.contains("ABB"))
                    ABB
                else if (search.contains("KEBA"))
                    KEBA
                else if (search.contains("ALPITRONIC"))
                    ALPI
                else if (search.contains("COMPLEO"))
                    // Compleo chargers are reported as EBG.
                    EBG
                else if (search.contains("UFC"))
                    UFC
                else
                    valueOf(search)
            } catch (ex: IllegalArgumentException) {
                // Null or unmatched names give null, for the caller's own guess.
                null
            }
        }
    }

}
