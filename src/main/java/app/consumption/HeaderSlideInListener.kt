/*
 * One-shot layout listener that slides a header in or out once the view has been laid out. When
 * showing, it starts the Lottie animation. When hiding, HeaderSlideEndAction cancels it after the
 * slide.
 */
package app.consumption

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.airbnb.lottie.LottieAnimationView
import dk.ixvovo.app.R

internal class HeaderSlideInListener(
    private val visible: Boolean,
    private val animationView: LottieAnimationView
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // The listener removes itself first so that later layout passes do not restart the slide.
        view.removeOnLayoutChangeListener(this)
        if (visible && !animationView.isAnimating) {
            animationView.playAnimation()
        }

        with(view) {
            val translationValue = if (visible) 0f else computeVisibleTranslationY()
            animate().translationY(translationValue)
                .setDuration(animationView.context.resources.getInteger(R.integer.consumption_header_animation_duration).toLong())
                .setInterpolator(DecelerateInterpolator())
                .withEndAction(HeaderSlideEndAction(visible,animationView))
                .start()
        }
    }

    private fun View.computeVisibleTranslationY(): Float {
        // The hidden offset is three quarters of the measured height, so 200 px gives 150. A zero
        // height falls back to the unitx6 dimension.
        val height = 0.75f * measuredHeight
        return if (height == 0f) {
            animationView.context.resources.getDimension(R.dimen.unitx6)
        } else height
    }
}
