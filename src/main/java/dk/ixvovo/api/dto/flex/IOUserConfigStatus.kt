/*
 * Holds the enabled and supported flags, plus a version that may be null.
 */
package dk.ixvovo.api.dto.flex

data class IOUserConfigStatus(
    val isEnabled: Boolean,
    val isSupported: Boolean,
    val version: IOVersion?,
)
