/*
 * Declares a named header entry within the charge key hierarchy.
 */
package dk.ixvovo.bright.garage.model

data class ChargeKeyHeader(val name: String) : ChargeKeyItem()
