/*
 * Carries a single boolean enable flag as a one-field data object.
 */
package dk.ixvovo.api.dto.flex

data class IOEnableBody(val enable: Boolean)
