/*
 * Colours of a charge box, each tied to two drawables: an installation icon and a charge box item
 * image.
 */
package dk.ixvovo.bright.installations.model

import dk.ixvovo.app.R
import java.util.Locale

enum class InstallationBoxColor(
        val iconRes: Int,
        val boxConfigRes: Int
) {
    GRAY(R.drawable.ic_installation_gray, R.drawable.ic_charge_box_item_gray),
    WHITE(R.drawable.ic_installation_white, R.drawable.ic_charge_box_item_white),
    BLACK(R.drawable.ic_installation_black, R.drawable.ic_charge_box_item_black);

    companion object {

        /**
         * Case-insensitive, so "White" gives WHITE; null or any other text gives GRAY.
         */
        fun parse(value: String?): InstallationBoxColor {
            return when (value?.lowercase(Locale.ROOT)) {
                "gray" -> GRAY
                "white" -> WHITE
                "black" -> BLACK
                else -> GRAY
            }
        }
    }
}
