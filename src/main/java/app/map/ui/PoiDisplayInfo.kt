/*
 * Pairs a drawable resource id with a visibility flag.
 */
package app.map.ui

import androidx.annotation.DrawableRes

data class PoiDisplayInfo(
    @DrawableRes val imageId: Int,
    val isVisible: Boolean
)
