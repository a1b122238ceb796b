/*
 * Describes one group of plugs by power in kW, connector type and speed, with a price that may be
 * null.
 */
package dk.ixvovo.bright.roaming.model

import dk.ixvovo.bright.map.model.ConnectorSpeed
import dk.ixvovo.bright.map.model.ConnectorType

data class RoamingPlugGroup(
    val priceInfo: RoamingPrice?,
    val kW: Int,
    val type: ConnectorType,
    val speed: ConnectorSpeed,
)
