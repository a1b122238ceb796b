/*
 * Describes one informational step: header and info text with optional start and end buttons.
 */
package app.station

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class InfoStep(
    val header: String,
    val info: String,
    @DrawableRes val buttonStart: Int = -1,
    @StringRes val buttonEnd: Int = -1,
    val greenEndButton: Boolean = false
)
