/*
 * Price units for roaming tariffs. parse matches case-insensitively, so "Hour" gives UNIT_HOUR,
 * and null or unknown input returns null.
 */
package dk.ixvovo.bright.roaming.model

enum class PriceUnit {
    UNIT_KWH,
    UNIT_HOUR,
    UNIT_MINUTE;

    companion object {
        fun parse(string: String?) = when(string?.lowercase()) {
            "kilowatthour" -> UNIT_KWH
            "hour" -> UNIT_HOUR
            "minute" -> UNIT_MINUTE
            else -> null
        }
    }
}
