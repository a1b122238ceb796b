package app.cards

import androidx.annotation.DrawableRes

/**
 * A card row with an icon, a title and a subtitle: a favourite location on the search screen
 * (marker, location name, available-plugs text) and the same layout reused by the payment and
 * receipt rows. Bindings read the fields directly under their own names (title/subtitle/iconResId,
 * primaryText/secondaryText/iconRes).
 */
data class CardDataModel(
    @JvmField val id: String,
    @JvmField @DrawableRes val marker: Int,
    @JvmField val caption: String,
    @JvmField val plugsText: String,
    @JvmField val available: Boolean,
    @JvmField val poiType: Int,
) {
    @JvmField val iconResId: Int = marker
    @JvmField val iconRes: Int = marker
    @JvmField val title: String = caption
    @JvmField val primaryText: String = caption
    @JvmField val subtitle: String = plugsText
    @JvmField val secondaryText: String = plugsText

    /** poiType flags of the location; 0 when the location is unknown. */
    val status: Int get() = poiType
}
