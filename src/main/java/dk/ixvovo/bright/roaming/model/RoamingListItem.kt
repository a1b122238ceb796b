/*
 * Sealed parent type shared by the ConnectorGroup and RoamingConnector roaming list entries.
 */
package dk.ixvovo.bright.roaming.model

sealed class RoamingListItem
