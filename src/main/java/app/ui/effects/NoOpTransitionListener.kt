package app.ui.effects

import androidx.constraintlayout.motion.widget.MotionLayout

/**
 * Empty callbacks; subclasses override only what they need, except b, which is final.
 */
open class NoOpTransitionListener : MotionLayout.TransitionListener {
    override fun c(transitionId: Int) {}
    override fun d(transitionId: Int, start: Int, end: Float) {}
    final override fun b() {}
    override fun a(transitionId: Int, previousState: MotionLayout?) {}
}
