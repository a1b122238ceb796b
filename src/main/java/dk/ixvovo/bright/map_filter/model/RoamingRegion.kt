package dk.ixvovo.bright.map_filter.model

/** supported roaming regions */
public enum class RoamingRegion {
    /**
     * Enum ordinals follow declaration order, so reordering changes ordinal values.
     */
    DENMARK,
    EUROPE
}
