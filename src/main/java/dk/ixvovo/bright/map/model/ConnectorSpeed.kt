/*
 * Charging speed tiers for connectors, each mapped to a string resource so the tier can be shown
 * as a label.
 */
package dk.ixvovo.bright.map.model

import androidx.annotation.StringRes
import dk.ixvovo.app.R

enum class ConnectorSpeed {
    Standard,
    Fast,
    Rapid;

    @StringRes
    fun toStringRes(): Int = when (this) {
        Standard -> R.string.plug_charge_regular
        Fast -> R.string.plug_charge_fast
        Rapid -> R.string.plug_charge_ultra
    }
}
