/*
 * Callbacks that a smart charging sheet forwards to its host when charging or an installation is
 * toggled or a schedule is picked.
 */
package installations

import dk.ixvovo.bright.io.model.ChargeBoxConnectorPair

interface SmartChargingListener {
    //On off
    fun onSmartChargingToggled(isChecked: Boolean, chargeBoxConnectorPair: ChargeBoxConnectorPair?)
    // Selected schedule
    fun onScheduleSelected(installationId: String?, day: String?)

    fun onInstallationToggled(installationId: String?, isChecked: Boolean)
}
