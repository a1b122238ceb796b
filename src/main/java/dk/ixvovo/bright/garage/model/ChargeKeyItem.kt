/*
 * Sealed supertype extended by header and token entries, allowing exhaustive when checks.
 */
package dk.ixvovo.bright.garage.model

sealed class ChargeKeyItem
