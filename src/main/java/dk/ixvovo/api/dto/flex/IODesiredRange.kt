/*
 * Wraps a desired range as a plain integer, with no bounds checked.
 */
package dk.ixvovo.api.dto.flex

data class IODesiredRange(val desiredRange: Int)
