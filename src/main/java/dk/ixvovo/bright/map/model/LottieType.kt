/*
 * Pairs a type string with an Int lottieId value.
 */
package dk.ixvovo.bright.map.model

data class LottieType(
    val type: String,
    val lottieId: Int
)
