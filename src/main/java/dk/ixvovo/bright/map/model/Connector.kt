/*
 * One plug on an EVSE, with its power rating, type and speed.
 */
package dk.ixvovo.bright.map.model

data class Connector(
    val evseConnectorId: String,
    val connectorId: Int,
    val maxPowerKw: Int,
    val type: ConnectorType,
    val speed: ConnectorSpeed
)
