package dk.ixvovo.bright.settings.model

import dk.ixvovo.bright.installations.model.InstallationStatus
import dk.ixvovo.bright.installations.model.SetupStatus

/**
 * Describes the state of the current installation item with regards
 * to its [_installationStatus] and [_setupStatus].
 */
data class InstallationItemState(
    private val _installationStatus: InstallationStatus,
    private val _setupStatus: SetupStatus?,
    private val _installationDate: String?
) {

    /**
     * @return `true` if the installation is still in progress (pending).
     */
    val isPending: Boolean
        get() = _installationStatus == InstallationStatus.IN_PROGRESS

}
