/*
 * Runs an optional callback when an animation ends. Android also calls onAnimationEnd after a
 * cancel, so a cancel runs it too.
 */
package app.search

import android.animation.Animator

class AnimatorEndListener(val callback: (() -> Unit)?) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        if (callback != null) {
            callback!!.invoke()
        }
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
