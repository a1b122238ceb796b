/*
 * Token entry of the charge key hierarchy; subscription fields and idTag may be null.
 */
package dk.ixvovo.bright.garage.model

data class TokenItem constructor(
    val externalId: String,
    val subscriptionId: String?,
    val subscriptionText: String?,
    val idTag: String?,
    val visible: Boolean,
    val isFlatRate: Boolean = false,
) : ChargeKeyItem()
