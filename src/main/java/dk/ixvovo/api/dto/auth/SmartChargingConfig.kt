/*
 * Wraps an optional user configuration and exposes three of its values as flat, null-safe
 * properties.
 */
package dk.ixvovo.api.dto.auth

import dk.ixvovo.api.dto.flex.IOUserConfigData

data class SmartChargingConfig(
    val isDefaultConfiguration: Boolean?,
    val userConfiguration: IOUserConfigData?
) {
    /**
     * Each of these getters yields null if userConfiguration or any object on its chain is null.
     */
    val departureTime: String?
        get() = userConfiguration?.departureTime?.time

    val desiredRange: Int?
        get() = userConfiguration?.desiredRange?.desiredRange

    val phaseCount: Int?
        get() = userConfiguration?.configuredEffect?.phaseCount
}
