/*
 * Open MotionLayout listener whose callbacks are all empty, so subclasses override only the events
 * they need.
 */
package app.ui.effects

import androidx.constraintlayout.motion.widget.MotionLayout

open class NoOpTransitionListener : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}
    /**
     * Marked final, so onTransitionTrigger stays empty in every subclass.
     */
    final override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}
    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {}
}
