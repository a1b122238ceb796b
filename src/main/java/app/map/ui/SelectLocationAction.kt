/*
 * Routes a tap on a location to the screen that matches it. For home locations it opens charging
 * details for the first EVSE and connector. For other locations it opens an active charge session,
 * or a charging roaming session at that POI. If nothing matches, it does nothing.
 */
package app.map.ui

import androidx.navigation.fragment.findNavController
import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.Location

class SelectLocationAction(
    private val fragment: MapFragment,
    private val location: Location
) : () -> Unit {

    override fun invoke() {
        // This is a linear scan of homeLocations by id that stops at the first match.
        val isHomeLocation = run {
            val manager = fragment.mapManager
            val idLong = location.id
            val iter = manager.homeLocations.iterator()
            while (iter.hasNext()) {
                if (iter.next().id == idLong) return@run true
            }
            false
        }
        if (!isHomeLocation) {
            // A null sessionInfos skips straight to the roaming check.
            val sessionInfos = fragment.sessionManager.sessionInfos.value
            if (sessionInfos != null) {
                // Each session's charge point is mapped to a POI id, and the first session at this
                // location wins.
                val sessionInfo = sessionInfos.values.firstOrNull { sessionInfo ->
                    val locId = fragment.mapRepository.getPoiIdForChargePoint(sessionInfo.chargePointId)
                    location.id == locId
                }
                if (sessionInfo != null) {
                    fragment.navigateToChargeFlow(sessionInfo.id, false)
                    // Return here so a matching regular session takes priority over a roaming one.
                    return
                }
            }
            val sessionValues = fragment.roamingSessionManager.sessionsFlow.value.values
            // Only roaming sessions that are currently charging qualify. A session whose EVSE maps
            // to no location gives a null id, which matches no location.
            val chargingSessions = sessionValues.filter { it.isCharging }
            val roamingSession = chargingSessions.firstOrNull { session ->
                val locId = fragment.mapRepository.findLocationByEvseId(session.evseId)?.id
                location.id == locId
            }
            if (roamingSession != null) {
                val roamingSessionId = roamingSession.sessionId
                fragment.findNavController().navigate(
                    MapFragmentDirections.MapToRoamingStation(roamingSessionId, true)
                )
            }
        } else {
            // Only the first EVSE and its first connector are used. A location without them does
            // nothing.
            val evse = location.evses.values.firstOrNull()
            if (evse != null) {
                val conn = evse.connectors.values.firstOrNull()
                if (conn != null) {
                    val chargingDetailsStarter = fragment
                    val chargeBoxId = evse.chargePointId
                    val connectorId = conn.connectorId
                    val installations = chargingDetailsStarter.viewModel.installations.value
                    // Without loaded installations there is nothing to match, so no navigation
                    // happens.
                    if (installations == null) return
                    val inst = installations.firstOrNull { installation ->
                        val instChargeBoxId = installation.chargeBoxId
                        val instConnectorId = installation.connectorId
                        instChargeBoxId == chargeBoxId && instConnectorId == connectorId
                    }
                    if (inst != null) {
                        // The installation's flag picks between the two charging-details
                        // destinations, which receive the same arguments.
                        val actionDirections = if (inst.shouldSeeIOV2ChargingDetails) {
                            MapFragmentDirections.ActionMapScreenToIoChargingDetailsScreen(
                                chargeBoxId, connectorId
                            )
                        } else {
                            MapFragmentDirections.ActionMapScreenToChargingDetails(
                                chargeBoxId, connectorId
                            )
                        }
                        chargingDetailsStarter.findNavController().navigate(actionDirections)
                    }
                }
            }
        }
    }
}
