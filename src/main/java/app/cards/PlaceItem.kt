package app.cards

/**
 * A place suggestion of the search screen: the Places API id and the text shown for it.
 */
data class PlaceItem(
    val placeId: String,
    val placeName: String
)
