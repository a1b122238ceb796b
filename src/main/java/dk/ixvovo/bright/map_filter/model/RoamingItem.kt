package dk.ixvovo.bright.map_filter.model

/** Base class for different roaming types (countries and operators) */
sealed class RoamingItem
