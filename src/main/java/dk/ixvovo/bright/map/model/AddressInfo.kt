/*
 * Holds two display lines of an address, both defaulting to empty.
 */
package dk.ixvovo.bright.map.model

data class AddressInfo(
    val line1: String = "",
    val line2: String = "")
