/*
 * The filter choices on the map filter screen: three speeds, three clever statuses, roaming and
 * three plug types.
 */
package app.mapfilter

enum class MapFilterOption {
    NORMAL_SPEED,
    FAST_SPEED,
    LIGHTNING_SPEED,
    CLEVER_AVAILABLE,
    CLEVER_UNAVAILABLE,
    CLEVER_OUT_OF_ORDER,
    ROAMING,
    PLUG_TYPE2,
    PLUG_CHADEMO,
    PLUG_CCS
}
