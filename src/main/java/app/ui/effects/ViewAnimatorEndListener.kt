/*
 * Animator listener that runs a callback when an animation ends.
 */
package app.ui.effects

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.ViewPropertyAnimator

class ViewAnimatorEndListener(
        private val animator: ViewPropertyAnimator,
        private val onEnd: () -> Unit,
        private val removeListener: Boolean
) : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        onEnd.invoke()

        // ViewPropertyAnimator keeps its listener for later animations, so clearing it stops onEnd
        // from firing again.
        if (removeListener) {
            this.animator.setListener(null)
        }
    }

}
