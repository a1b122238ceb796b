/*
 * Holds the roaming station screen's navigation arguments and rebuilds them from a Bundle, falling
 * back to a null session id and to false for charging in progress when a key is absent.
 */
package app.roaming.station

import android.os.Bundle
import androidx.navigation.NavArgs

data class RoamingStationFragmentArgs(
    val sessionId: String? = null,
    val chargingInProgress: Boolean = false
) :
    NavArgs {
    @Suppress("CanBeVal", "UNCHECKED_CAST")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RoamingStationFragmentArgs {
            // The bundle's class loader is set to this class's loader before any value is read.
            bundle.classLoader = RoamingStationFragmentArgs::class.java.classLoader
            val __sessionId : String?
            if (bundle.containsKey("sessionId")) {
                __sessionId = bundle.getString("sessionId")
            } else {
                __sessionId = null
            }
            val __chargingInProgress : Boolean
            if (bundle.containsKey("chargingInProgress")) {
                __chargingInProgress = bundle.getBoolean("chargingInProgress")
            } else {
                __chargingInProgress = false
            }
            return RoamingStationFragmentArgs(__sessionId, __chargingInProgress)
        }
    }
}
