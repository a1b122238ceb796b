package dk.ixvovo.bright.settings.model

import androidx.annotation.DrawableRes
import androidx.databinding.l_2
import dk.ixvovo.bright.io.model.IOVersion

/**
 * chargeBoxName is the only nullable field, and equality compares every field, so items sharing an
 * installationId still differ when state or ioVersion differ.
 */
data class SettingsInstallationItem(
        val installationId: String,
        val chargeBoxId: String,
        val connectorId: Int,
        val address: String,
        val chargeBoxName: String?,
        val city: String,
        val flexActivated: Boolean, // true if the user has activated flex
        @DrawableRes
        val iconRes: Int,
        val smartChargingEnabled: l_2, // to see if smart charging is enabled
        val state: InstallationItemState,
        val canUseIOV2: Boolean,
        val ioVersion: IOVersion,
        val shouldSeeIOV2ChargingDetails: Boolean // if info should be visible to user
)
