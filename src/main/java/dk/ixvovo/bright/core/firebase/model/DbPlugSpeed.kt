/*
 * Lists plug speeds as stored in the database, maps each one to the map's ConnectorSpeed, and
 * parses stored strings without throwing.
 */
package dk.ixvovo.bright.core.firebase.model

import dk.ixvovo.bright.map.model.ConnectorSpeed

enum class DbPlugSpeed {
    Standard, Fast, Rapid, Unknown;

    val toConnectorSpeed: ConnectorSpeed get() = when (this) {
        Standard -> ConnectorSpeed.Standard
        Fast -> ConnectorSpeed.Fast
        Rapid -> ConnectorSpeed.Rapid
        // Unknown has no ConnectorSpeed of its own, so it is shown as Standard.
        Unknown -> ConnectorSpeed.Standard
    }

    companion object {
        fun parse(speed: String): DbPlugSpeed {
            return try {
                // "Unknown" is treated as a standard speed
                valueOf(if (speed == "Unknown") "Standard" else speed)
            } catch (ex: IllegalArgumentException) {
                // Any string that names no constant, such as "Slow" or the wrongly cased "fast",
                // falls back to Standard instead of throwing.
                Standard
            }
        }
    }
}
