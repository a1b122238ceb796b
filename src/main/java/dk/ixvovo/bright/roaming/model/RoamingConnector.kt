/*
 * A connector entry in the roaming list, also nested inside ConnectorGroup.connectors.
 */
package dk.ixvovo.bright.roaming.model

data class RoamingConnector(
    val id: String,
    val displayId: String,
    val evseId: String,
    val speed: String,
    val plugType: String,
    val plugImg: Int,
    val available: Boolean
): RoamingListItem()
