/*
 * Holds one page's title, text and optional button labels, both defaulting to empty.
 */
package dk.ixvovo.bright.lottie.model

data class LottieChargingFlowPage(
    val title: String,
    val text: String,
    val positiveButtonText: String? = "",
    val negativeButtonText: String? = ""
)
