/*
 * Carries one installation's data as mapped by Gson, keeping the two raw status strings private
 * and exposing them only through getters that lowercase them with Locale.ROOT, so isCancelled can
 * compare against fixed lowercase values.
 */
package dk.ixvovo.api.dto.auth

import com.google.gson.annotations.SerializedName
import dk.ixvovo.api.dto.flex.FlexWeeklySchedule
import java.util.Date
import java.util.Locale

data class InstallationResponse(
    val installationId: String,
    val chargeBoxId: String,
    val connectorId: Int,
    @SerializedName("installationStatus") private val _installationStatus: String?,
    val orderDate: Date?,
    val installationDate: Date?,
    val cancellationDate: Date?,
    val address: String?,
    val city: String?,
    val postalCode: String?,
    val flexActivated: Boolean?,
    val smartChargingIsEnabled: Boolean?,
    val chargeBoxType: ChargeBoxType?,
    val smartChargingData: FlexWeeklySchedule?,
    @SerializedName("detailedInstallationStatus") private val _detailedInstallationStatus: String?,
    val smartChargingConfiguration: SmartChargingConfig?,
    val cleverPowerInstallationData: CleverPowerInstallationData?,
    val survey: InstallationSurvey?
) {
    fun getColor(): String? {
        // Falls back to the survey colour when chargeBoxType or its colour is null; returns null
        // when both are absent.
        return chargeBoxType?.colour ?: survey?.colour
    }

    fun getDetailedInstallationStatus(): String? {
        return _detailedInstallationStatus?.lowercase(Locale.ROOT)
    }

    fun getInstallationStatus(): String? {
        return _installationStatus?.lowercase(Locale.ROOT)
    }

    /**
     * A raw status of "CANCELLED" lowercases to "cancelled" and matches; null statuses match
     * neither check.
     */
    val isCancelled: Boolean
        get() = getInstallationStatus() == "cancelled" || getDetailedInstallationStatus() == "takedowndone"
}
