/*
 * Value for one station choice; equality compares image id, capacity and lottie id.
 */
package app.station

data class StationSelectionItem(@JvmField val imageId: Int, @JvmField val capacity: String, @JvmField val lottieId: Int)
