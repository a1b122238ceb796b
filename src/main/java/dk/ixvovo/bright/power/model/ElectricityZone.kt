/*
 * Lists the electricity zones, each with a zip code, a name string and an icon, and turns stored
 * names back into zones.
 */
package dk.ixvovo.bright.power.model

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.ixvovo.app.R

enum class ElectricityZone(val zipCode: String, @StringRes val stringRes: Int, @DrawableRes val drawableRes: Int) {
    DK1("8000", R.string.power_forecast_electricity_zone_sheet_region_dk1, R.drawable.ic_electricity_zone_dk1),
    DK2("1051", R.string.power_forecast_electricity_zone_sheet_region_dk2, R.drawable.ic_electricity_zone_dk2),
    BHM("3700", R.string.power_forecast_electricity_zone_sheet_region_bhm, R.drawable.ic_electricity_zone_bhm);

    companion object {
        /**
         * Matches the exact constant name, case-sensitively. A null input becomes an empty string,
         * and that, like any unknown name, returns null instead of throwing.
         */
        fun parse(str: String?): ElectricityZone? = try {
            valueOf(str.orEmpty())
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
