/*
 * Identifies a connector by charge box id and number; Serializable.
 */
package dk.ixvovo.bright.io.model

import java.io.Serializable

data class ChargeBoxConnectorPair(

	val chargeBoxId: String,

	val connectorId: Int

) : Serializable
