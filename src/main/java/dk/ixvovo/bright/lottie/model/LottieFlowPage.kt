/*
 * Holds one page's title, text and a float position value.
 */
package dk.ixvovo.bright.lottie.model

data class LottieFlowPage(
    val title: String,
    val text: String,
    val position: Float,
)
