/*
 * MotionLayout listener that forwards transition progress to onProgress and runs onEnd when a
 * transition completes.
 */
package app.ui.effects

import androidx.constraintlayout.motion.widget.MotionLayout

class TransitionProgressListener(
        private val layout: MotionLayout,
        private val onEnd: () -> Unit,
        private val onProgress: (progress: Float) -> Unit
) : MotionLayout.TransitionListener {

    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    /**
     * The parameter named end carries the progress fraction, which is what onProgress receives.
     */
    override fun onTransitionChange(motionLayout: MotionLayout?, start: Int, endId: Int, end: Float) = onProgress.invoke(end)

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, transitionId: Int) {
        onEnd.invoke()

        // After onEnd runs, this clears the listener set through setTransitionListener on the
        // layout given at construction.
        layout.setTransitionListener(null)
    }

}
