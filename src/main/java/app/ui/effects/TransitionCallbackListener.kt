/*
 * MotionLayout listener that ignores start, change and trigger events and passes the completed
 * state's id to the callback.
 */
package app.ui.effects

import androidx.constraintlayout.motion.widget.MotionLayout

class TransitionCallbackListener(
        private val layout: MotionLayout,
        private val callback: (transitionId: Int) -> Unit,
        private val removeAfterFire: Boolean
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, transitionId: Int) {
        callback(transitionId)

        // Removal happens after the callback, so the callback still fires once. With
        // removeAfterFire false, it fires on every completed transition.
        if (removeAfterFire) {
            layout.removeTransitionListener(this)
        }
    }

}
