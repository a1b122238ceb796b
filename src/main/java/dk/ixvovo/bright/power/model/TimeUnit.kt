/*
 * Three time granularities, each carrying the string resource used as its label.
 */
package dk.ixvovo.bright.power.model

import androidx.annotation.StringRes
import dk.ixvovo.app.R

enum class TimeUnit(@StringRes val labelRes: Int) {
    DAY(R.string.power_toggle_day),
    MONTH(R.string.power_toggle_month),
    YEAR(R.string.power_toggle_year)
}
