/*
 * Holds a single flag, isCleverPowerSupplied, for an installation.
 */
package dk.ixvovo.api.dto.auth

data class CleverPowerInstallationData(
    val isCleverPowerSupplied: Boolean
)
