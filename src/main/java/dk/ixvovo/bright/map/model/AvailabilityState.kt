/*
 * Lists availability states and parses names into them without throwing.
 */
package dk.ixvovo.bright.map.model

enum class AvailabilityState {
    Available,
    Occupied,
    Blocked,
    Inoperative,
    Planned,
    Unknown,
    OutOfOrder,
    Removed;

    companion object {
        fun parse(naturalName: String?) : AvailabilityState {
            return naturalName?.let {
                return try {
                    // valueOf matches the exact, case-sensitive constant name, so "available" or
                    // an unknown name falls through to Unknown.
                    AvailabilityState.valueOf(naturalName)
                } catch (ex: Exception) {
                    AvailabilityState.Unknown
                }
            } ?: AvailabilityState.Unknown
        }
    }
}
