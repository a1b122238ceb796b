package dk.ixvovo.bright.core.firebase.model

import java.util.Locale
import wk.x_2

enum class EvseVendor {
    KEBA, EBG, ABB, UFC, ALPI;

    companion object {
        fun parse(s: String?): EvseVendor {
            return try {
                // English locale keeps uppercasing independent of the device locale.
                val search = s?.uppercase(Locale.ENGLISH).orEmpty()

                // Checks run in order and the first match wins; COMPLEO maps to EBG.
                if (x_2.p(search, "ABB"))
                    ABB
                else if (x_2.p(search, "KEBA"))
                    KEBA
                else if (x_2.p(search, "ALPITRONIC"))
                    ALPI
                else if (x_2.p(search, "COMPLEO"))
                    EBG
                else if (x_2.p(search, "UFC"))
                    UFC
                else
                    valueOf(search)
            } catch (ex: IllegalArgumentException) {
                // Null or unmatched names fall back to KEBA.
                KEBA
            }
        }
    }

}
