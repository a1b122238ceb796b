/*
 * Runs a deferred Lottie reveal or hide once, on the next layout of the view it was added to. It
 * removes itself first, so later layouts do not repeat it.
 */
package app.consumption

import android.view.View
import com.airbnb.lottie.LottieAnimationView

class LottieFrameLayoutListener(
	private val show: Boolean,
	private val lottieView: LottieAnimationView
) :
	View.OnLayoutChangeListener {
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
		view.removeOnLayoutChangeListener(this)
		if (show) {
			// At frame 0 the view jumps straight to the target frame; from any other frame it
			// plays toward that target from where it stands.
			if (lottieView.frame == 0) lottieView.frame = 95
			else {
				lottieView.setMinAndMaxFrame(lottieView.frame, 95)
				lottieView.speed = 1f
				lottieView.playAnimation()
			}
		} else {
			if (lottieView.frame == 0) lottieView.frame = 32
			else {
				lottieView.setMinAndMaxFrame(32, lottieView.frame)
				lottieView.speed = -1f
				lottieView.playAnimation()
			}
		}
	}
}
