/*
 * Defines single-bit Int flags for point status, charge speed and plug kind, plus masks that OR
 * groups of those flags together.
 */
package dk.ixvovo.bright.map.model

/**
 * Each value is a distinct power of two, so flags combine with `or` and are tested with `and`.
 */
const val ROAMING = 2
const val CLEVER_AVAILABLE = 1
const val CLEVER_UNAVAILABLE = 4
const val OUT_OF_ORDER = 16
const val CHARGING_IN_PROGRESS = 32
const val AT_HOME = 64
const val CHARGE_SPEED_NORMAL = 256
const val CHARGE_SPEED_FAST = 512
const val CHARGE_SPEED_LIGHTNING = 1024
const val PLUG_CCS = 2048
const val PLUG_CHADEMO = 4096
const val PLUG_IEC_TYPE_2 = 8192

/**
 * Combines every flag except ROAMING, CHARGING_IN_PROGRESS and AT_HOME.
 */
const val FILTER_INACTIVE: Int = CLEVER_AVAILABLE or CLEVER_UNAVAILABLE or OUT_OF_ORDER or
    CHARGE_SPEED_NORMAL or CHARGE_SPEED_FAST or CHARGE_SPEED_LIGHTNING or
    PLUG_CCS or PLUG_CHADEMO or PLUG_IEC_TYPE_2
const val FILTER_MARKER = CLEVER_AVAILABLE or CLEVER_UNAVAILABLE or OUT_OF_ORDER
const val FILTER_MARKER_COLOR = CLEVER_AVAILABLE or ROAMING or CLEVER_UNAVAILABLE or OUT_OF_ORDER or CHARGING_IN_PROGRESS or AT_HOME
/**
 * 256 or 512 or 1024 gives 1792, so masking with it keeps only the speed bits.
 */
const val FILTER_CHARGE_SPEED = CHARGE_SPEED_NORMAL or CHARGE_SPEED_FAST or CHARGE_SPEED_LIGHTNING
const val FILTER_PLUG = PLUG_CCS or PLUG_CHADEMO or PLUG_IEC_TYPE_2
