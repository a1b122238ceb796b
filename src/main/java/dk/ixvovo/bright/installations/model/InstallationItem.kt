/*
 * Holds one connector's installation and charging snapshot as immutable constructor values,
 * derives status flags from them on each read, and carries observable fields for data binding. The
 * observables are declared in the class body, so equals, hashCode and copy ignore them, and a copy
 * starts with fresh, reset observables.
 */
package dk.ixvovo.bright.installations.model

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.station.StatusColor
import dk.ixvovo.bright.io.model.IOBoxConfig
import dk.ixvovo.bright.io.model.IOVersion

data class InstallationItem(
    val chargeBoxId: String,
    val connectorId: Int,
    val installationId: String,
    val streetName: String?,
    val chargeBoxName: String?,
    val flexActive: Boolean,
    val flexEnabled: Boolean,
    val state: ChargingState,
    val isPluggedIn: Boolean,
    val scheduleStartHour: Int?,
    val minutesActive: Long?,
    val consumption: Double,
    val iconRes: Int,
    val installationStatus: InstallationStatus?,
    val setupStatus: SetupStatus?,
    val installationDate: String?,
    val surveyLink: String?,
    val eMobilityEnabled: Boolean,
    val hasPassedDepartureTime: Boolean,
    val isBoosted: Boolean,
    val isChargingImmediately: Boolean,
    val isDefaultConfig: Boolean,
    val ioBoxConfig: IOBoxConfig?,
    val isCleverPowerSupplied: Boolean,
    val ioVersion: IOVersion,
    val canUseIOV2: Boolean,
    val shouldSeeIOV2ChargingDetails: Boolean,
    val isLoadingPlan: Boolean,
    val isChargingInFuture: Boolean,
) {
    /**
     * True only when the installation is in progress, the setup awaits the customer and the survey
     * link has visible text; a null or whitespace-only link gives false.
     */
    val shouldFillOutSurvey
        get() = installationStatus == InstallationStatus.IN_PROGRESS &&
            setupStatus == SetupStatus.AWAITING_CUSTOMER &&
            !surveyLink.isNullOrBlank()

    val isAwaitingInstallationDate: Boolean get() {
        // Both parts must hold: for example, IN_PROGRESS with a null setupStatus reaches the else
        // branch and gives false.
        return installationStatus == InstallationStatus.IN_PROGRESS && when (setupStatus) {
            SetupStatus.AWAITING_CUSTOMER,
            SetupStatus.AWAITING_PROJECTING,
            SetupStatus.OFFER_TO_SENT,
            SetupStatus.AWAITING_ACCEPT_OF_OFFER,
            SetupStatus.AWAITING_INSTALLATION_DATE,
            SetupStatus.MISSING_COSTUMER_CONTACT -> true
            else -> false
        }
    }

    val isPending: Boolean
        get() = installationStatus == InstallationStatus.IN_PROGRESS

    /**
     * A missing config or status gives false; otherwise the box must be enabled and report V2. The
     * ioVersion constructor value plays no part here.
     */
    val ioV2Active: Boolean get() {
        val config = this.ioBoxConfig?.status
        return config != null && config.isEnabled && config.version == IOVersion.V2
    }

    /**
     * These start empty or false and change only when code outside the constructor sets them.
     */
    val chargingInfoText = ObservableField<String>()
    val chargingInProgress = ObservableBoolean(false)

    val showGreenButton = ObservableBoolean(false)
    val showFilledOutText = ObservableBoolean(false)
    val showIconTextButton = ObservableBoolean(false)
    val showScheduleButton = ObservableBoolean(false)

    val chargingAwaiting = ObservableBoolean(false)
    val chargingButtonText = ObservableField<String>()
    val flexButtonText = ObservableField<CharSequence?>()
    val buttonColor = ObservableField<StatusColor?>()
}
