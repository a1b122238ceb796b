/*
 * Holds a price per unit together with its currency and the PriceUnit it applies to.
 */
package dk.ixvovo.bright.roaming.model

data class RoamingPrice(
    val pricePerUnit: Double,
    val currency: String,
    val unit: PriceUnit,
)
