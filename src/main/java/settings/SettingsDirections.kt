package settings

import androidx.navigation.NavDirections

/**
 * Directions from the settings screen used outside it.
 */
object SettingsDirections {
    fun ToChargingDetails(chargePointId: String, connectorId: Int): NavDirections =
        SettingsNavigation.SettingsScreenToIoChargingDetailsScreen(chargePointId, connectorId)
}
