/*
 * Animation listener that ignores start and repeat events and runs a callback when the animation
 * ends.
 */
package app.ui.effects

import android.view.animation.Animation

class AnimationEndListener internal constructor(
        private val animation: Animation,
        private val onEnd: () -> Unit,
        private val removeListener: Boolean
) : Animation.AnimationListener {

    override fun onAnimationRepeat(animation: Animation?) = Unit

    override fun onAnimationStart(animation: Animation?) = Unit

    override fun onAnimationEnd(animation: Animation?) {
        onEnd.invoke()

        // Clears the listener on the animation given to the constructor, not the argument, and
        // only after onEnd has run.
        if (removeListener) {
            this.animation.setAnimationListener(null)
        }
    }

}
