/*
 * Runs after the header slide ends and stops the Lottie animation only when the header was hidden.
 */
package app.consumption

import com.airbnb.lottie.LottieAnimationView

class HeaderSlideEndAction(
    private val visible: Boolean,
    private val animationView: LottieAnimationView
) :
    Runnable {
    override fun run() {
        if (!visible) {
            animationView.cancelAnimation()
        }
    }
}
