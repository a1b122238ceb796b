/*
 * Holds one charge box installation with its raw status strings and derives typed statuses, IO
 * feature flags and display text from them each time a property is read. The status getters parse
 * the stored strings on every access, so checks such as isPending, isConsumptionReady and
 * isMigratable all build on installationStatus and setupStatus. The IO flags build on ioVersion,
 * which takes the version from the smart charging configuration's user status.
 */
package dk.ixvovo.bright.installations.model

import util.getLocale
import android.content.Context
import dk.ixvovo.api.dto.auth.SmartChargingConfig
import dk.ixvovo.api.dto.flex.FlexWeeklySchedule
import dk.ixvovo.app.R
import dk.ixvovo.bright.io.model.IOBoxConfig
import dk.ixvovo.bright.io.model.IOVersion
import dk.ixvovo.bright.io.model.getIOBoxConfigData
import dk.ixvovo.bright.io.model.getVersion
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

data class Installation(
        val chargeBoxId: String,
        val connectorId: Int,
        val installationId: String,
        val address: InstallationAddress,
        val chargeBoxName: String?,
        val flexActive: Boolean,
        val flexEnabled: Boolean,
        val color: InstallationBoxColor,
        private val _installationStatus: String?,
        private val _setupStatus: String?,
        val installationDate: Date?,
        val surveyLink: String?,
        val smartChargingData: FlexWeeklySchedule?,
        val smartChargingConfiguration: SmartChargingConfig?,
        val isCleverPowerSupplied: Boolean
) {
    /**
     * Recomputed on every read from the smart charging configuration.
     */
    val ioVersion: IOVersion
        get() {
            val status = smartChargingConfiguration?.userConfiguration?.status
            // A version is passed on only when both the configuration and its user status are
            // present; otherwise getVersion receives null.
            val version = if (smartChargingConfiguration != null && status != null)
                smartChargingConfiguration.userConfiguration?.status?.version
            else
                null
            return getVersion(version)
        }

    /**
     * && binds tighter than ||, so a V2 box qualifies on its own, while any other version needs
     * flexActive and isCleverPowerSupplied together.
     */
    val canUseIOV2: Boolean
        get() = ioVersion == IOVersion.V2 || flexActive && isCleverPowerSupplied

    /**
     * Example: a non-V2 box with flexActive and power supply gives true only while flexEnabled is
     * false; a V2 box gives true regardless of flexEnabled.
     */
    val shouldSeeIOV2ChargingDetails:  Boolean get() = canUseIOV2 && (ioVersion == IOVersion.V2 || !flexEnabled)

    /**
     * Null when there is no configuration or no user configuration; otherwise the result of
     * getIOBoxConfigData.
     */
    val getIOBoxConfig: IOBoxConfig?
        get() = smartChargingConfiguration?.userConfiguration?.let(::getIOBoxConfigData)

    /**
     * Matched case-insensitively, so "Operational" gives OPERATIONAL; null and unrecognised values
     * fall back to IN_PROGRESS.
     */
    val installationStatus: InstallationStatus
        get() = when (_installationStatus?.lowercase(Locale.ROOT)) {
            "operational" -> InstallationStatus.OPERATIONAL
            "incancellation" -> InstallationStatus.IN_CANCELLATION
            "inprogress" -> InstallationStatus.IN_PROGRESS
            else -> InstallationStatus.IN_PROGRESS
        }

    /**
     * Case-insensitive; "inprogress", null and any unlisted value all give UNKNOWN.
     */
    val setupStatus: SetupStatus
        get() = when (_setupStatus?.lowercase(Locale.ROOT)) {
            "awaitinginstallationdate" -> SetupStatus.AWAITING_INSTALLATION_DATE
            "senttoinvoice" -> SetupStatus.SENT_TO_INVOICE
            "awaitinginstallationandkls" -> SetupStatus.AWAITING_INSTALLATION_AND_KLS
            "inprogress" -> SetupStatus.UNKNOWN
            "awaitingcustomer" -> SetupStatus.AWAITING_CUSTOMER
            "operational" -> SetupStatus.OPERATIONAL
            "missingcustomercontact" -> SetupStatus.MISSING_COSTUMER_CONTACT
            "startpackagebilled" -> SetupStatus.START_PACKAGE_BILLED
            "readyforinvoice" -> SetupStatus.READY_FOR_INVOICE
            "awaitingprojecting" -> SetupStatus.AWAITING_PROJECTING
            "takedowninprogress" -> SetupStatus.TAKEDOWN_IN_PROGRESS
            "installationstarted" -> SetupStatus.INSTALLATION_STARTED
            "offertosent" -> SetupStatus.OFFER_TO_SENT
            "awaitingacceptofoffer" -> SetupStatus.AWAITING_ACCEPT_OF_OFFER
            else -> SetupStatus.UNKNOWN
        }

    /**
     * The pattern comes from string resources and the locale from the context; returns null when
     * installationDate is null.
     */
    fun getFormattedInstallationDate(context: Context): String? {
        val pattern = context.getString(R.string.charge_box_installation_date_pattern)
        val format = SimpleDateFormat(pattern, context.getLocale())
        return installationDate?.let(format::format)
    }

    /**
     * Also true for a missing or unrecognised status, since those parse to IN_PROGRESS.
     */
    val isPending: Boolean
        get() = installationStatus == InstallationStatus.IN_PROGRESS

    /**
     * For an operational installation exactly one of this and isAwaitingConsumption is true, split
     * by READY_FOR_INVOICE.
     */
    fun isConsumptionReady(): Boolean {
        return installationStatus == InstallationStatus.OPERATIONAL && setupStatus != SetupStatus.READY_FOR_INVOICE
    }

    fun isAwaitingConsumption(): Boolean{
        return installationStatus == InstallationStatus.OPERATIONAL && setupStatus == SetupStatus.READY_FOR_INVOICE
    }

    /**
     * Only streetName decides between null and the joined text; postalCode and city are inserted
     * as they are, separated by spaces.
     */
    val fullAddress: String? get() {
        return if (address.streetName != null) {
            "${address.streetName} ${address.postalCode} ${address.city}"
        }else{
            null
        }
    }
    fun isMigratable(): Boolean {
        // A missing configuration or a null isDefaultConfiguration counts as the default, so only
        // an explicit false blocks migration.
        val isNotCustomSmartChargingConfig = smartChargingConfiguration?.isDefaultConfiguration != false
        return flexActive
                && installationStatus == InstallationStatus.OPERATIONAL
                && isNotCustomSmartChargingConfig
                && isCleverPowerSupplied
    }
}
