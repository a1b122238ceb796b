/*
 * Wraps one integer range value in a single-field data class.
 */
package dk.ixvovo.api.dto.flex

data class IORange(val range: Int)
