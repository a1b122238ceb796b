/*
 * Declares the destinations the car profile can navigate to, on top of the shared subscription and
 * forecast calls from EMobilityNavigator; implementers decide how each call navigates.
 */
package dk.ixvovo.bright.profile.model

import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair

interface CarProfileNavigator : EMobilityNavigator {

    fun goToInstallationChargingDetails(type: String, id: Int)
    /**
     * Takes (id, type), the reverse order of goToInstallationChargingDetails, so callers must not
     * swap them.
     */
    fun goToNetworkChargingDetails(id: Int, type: String)
    fun goToRoamingChargingDetails(id: String)
    fun goToARAldeVia()
    fun goToEditProfileCar()
    fun goToConsumption(measurementType: TimePeriod, exchangeCost: Int, exchangeUnit: String?)
    fun goToIOConfiguration(turnOnIO2Function: Boolean, pairUiState: ChargeBoxConnectorPair?)
    fun goToIOOnboarding(turnOnIO2Function: Boolean, pairUiState: ChargeBoxConnectorPair?)
    fun goToIO2ChargingDetails(transactionId: String, chargeboxId: Int)
    fun goToSmartChargingSchedule(vcId: String?, vcName: String?)
    fun handleInstallationSurvey(chargerId: String, chargerName: String?)
}
