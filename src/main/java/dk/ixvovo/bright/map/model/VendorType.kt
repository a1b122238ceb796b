/*
 * Picks the charger icon for a vendor: each of the five constants holds a drawable, and getType
 * matches a vendor to a constant by name.
 */
package dk.ixvovo.bright.map.model

import dk.ixvovo.app.R
import dk.ixvovo.bright.core.firebase.model.EvseVendor
import java.util.Locale

/**
 * Charger vendors and the icon drawn for each of them.
 */
enum class VendorType(val drawable: Int) {
    EBG(R.drawable.ic_charger_ebg),
    UFC(R.drawable.ic_charger_ufc),
    ABB(R.drawable.ic_charger_abb),
    KEBA(R.drawable.ic_charger_keba),
    ALPI(R.drawable.ic_charger_alpi);

    companion object {
        fun getType(vendor: EvseVendor?): VendorType {
            return try {
                // Null becomes KEBA, and upper-casing under English makes the match ignore case
                // and the device locale.
                VendorType.valueOf((vendor ?: EvseVendor.KEBA).name.uppercase(Locale.ENGLISH))
            } catch (e: IllegalArgumentException) {
                KEBA
            }
        }
    }
}
