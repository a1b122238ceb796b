/*
 * Forwards only the end of an animation to the optional onEnd callback; cancel, repeat and start
 * are ignored.
 */
package app.consumption

import android.animation.Animator

class AnimatorEndListener(
    private val onEnd: (() -> Unit)?
) : Animator.AnimatorListener {
	override fun onAnimationEnd(animator: Animator) {
		onEnd?.invoke()
	}

	override fun onAnimationCancel(animator: Animator) {}

	override fun onAnimationRepeat(animator: Animator) {}

	override fun onAnimationStart(animator: Animator) {}
}
