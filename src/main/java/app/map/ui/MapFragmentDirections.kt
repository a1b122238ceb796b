/*
 * Navigation directions from the map screen. Each nested data class pairs an action id from R with
 * the arguments that action takes, and builds a Bundle under fixed string keys whenever arguments
 * is read. The companion adds two named shortcuts for the station and roaming-station actions,
 * with the same defaults.
 */
package app.map.ui

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

/**
 * The private constructor leaves the outer class as a namespace only; callers build the nested
 * classes or use the companion functions.
 */
class MapFragmentDirections private constructor() {
    data class ActionMapScreenToChargingDetails(
        val chargePointId: String,
        val connectorId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_mapScreen_to_chargingDetails

        /**
         * A new Bundle is built on each read, so changes to a returned Bundle do not carry over
         * into later reads.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("chargePointId", this.chargePointId)
                result.putInt("connectorId", this.connectorId)
                return result
            }
    }

    /**
     * Same arguments and keys as ActionMapScreenToChargingDetails; only the action id differs.
     */
    data class ActionMapScreenToIoChargingDetailsScreen(
        val chargePointId: String,
        val connectorId: Int
    ) : NavDirections {
        override val actionId: Int = R.id.action_mapScreen_to_ioChargingDetailsScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("chargePointId", this.chargePointId)
                result.putInt("connectorId", this.connectorId)
                return result
            }
    }

    /**
     * openedManually defaults to true, so leaving it out still puts true into the Bundle.
     */
    data class ActionMapScreenToRoamingOnboarding(
        val operator: String,
        val openedManually: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_mapScreen_to_roamingOnboarding

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("operator", this.operator)
                result.putBoolean("openedManually", this.openedManually)
                return result
            }
    }

    data class MapToRoamingStation(
        val sessionId: String? = null,
        val chargingInProgress: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.map_to_roamingStation

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // A null sessionId is still stored under its key, as a null String.
                result.putString("sessionId", this.sessionId)
                result.putBoolean("chargingInProgress", this.chargingInProgress)
                return result
            }
    }

    /**
     * With all defaults, this puts lottieId 0, both flags false and a null sessionId.
     */
    data class MapToStation(
        val lottieId: Int = 0,
        val showResult: Boolean = false,
        val sessionId: String? = null,
        val chargingInProgress: Boolean = false
    ) : NavDirections {
        override val actionId: Int = R.id.map_to_station

        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putInt("lottieId", this.lottieId)
                result.putBoolean("showResult", this.showResult)
                result.putString("sessionId", this.sessionId)
                result.putBoolean("chargingInProgress", this.chargingInProgress)
                return result
            }
    }

    /**
     * Both functions only pass their arguments, with the same defaults, to MapToStation and
     * MapToRoamingStation, and return the result typed as NavDirections.
     */
    companion object {
        /** The charge flow of the own network (station screen), with the vendor's animation. */
        fun toChargeFlow(lottieId: Int = 0, showResult: Boolean = false, sessionId: String? = null, chargingInProgress: Boolean = false): NavDirections =
            MapToStation(lottieId, showResult, sessionId, chargingInProgress)

        /** The roaming charge flow (charger selection of the roaming station screen). */
        fun toChargerSelection(sessionId: String? = null, chargingInProgress: Boolean = false): NavDirections =
            MapToRoamingStation(sessionId, chargingInProgress)
    }
}
