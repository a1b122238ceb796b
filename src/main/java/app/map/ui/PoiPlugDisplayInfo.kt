/*
 * Display values for one plug row; a null availablePlugs means the count is unknown.
 */
package app.map.ui

data class PoiPlugDisplayInfo(
    val plugType: String,
    val plugSpeed: String,
    val imageId: Int,
    val imageAlpha: Float,
    val chargeSpeedId: Int,
    val totalPlugs: Int,
    val availablePlugs: Int?,
    val isVisible: Boolean,
    val priceText: String = ""
)
