/*
 * Holds two integer default prices, one for regular and one for ultra.
 */
package dk.ixvovo.api.dto.price

data class DefaultPrices(
    val regular: Int,
    val ultra: Int,
)
