/*
 * Groups the roaming connectors that share one speed and price, as a single RoamingListItem
 * variant.
 */
package dk.ixvovo.bright.roaming.model

data class ConnectorGroup(
    val speed: String,
    val pricePerUnit: String,
    val priceString: String,
    val currency: String?,
    val connectors: List<RoamingConnector>
): RoamingListItem()
