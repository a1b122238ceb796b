package app.station

/**
 * One selectable entry: image resource, capacity text and animation id.
 */
data class StationSelectionItem(val imageId: Int, val capacity: String, val lottieId: Int)
