/*
 * Three plug states, with a parser that never fails on unexpected text.
 */
package dk.ixvovo.bright.roaming.model

enum class RoamingPlugState {
    AVAILABLE,
    OCCUPIED,
    OUT_OF_SERVICE;

    companion object {
        fun parse(string: String): RoamingPlugState {
            // Matching ignores case, so "OutOfService" gives OUT_OF_SERVICE, but "out_of_service",
            // "occupied" or any unknown text all fall through to OCCUPIED.
            return when (string.lowercase()) {
                "available" -> AVAILABLE
                "outofservice" -> OUT_OF_SERVICE
                else -> OCCUPIED
            }
        }
    }
}
