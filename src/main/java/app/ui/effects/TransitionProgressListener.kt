package app.ui.effects

import androidx.constraintlayout.motion.widget.MotionLayout

class TransitionProgressListener(
        private val layout: MotionLayout,
        private val onEnd: () -> Unit,
        private val onProgress: (progress: Float) -> Unit
) : MotionLayout.TransitionListener {

    override fun c(transitionId: Int) {}

    /**
     * The third argument is forwarded as progress despite being named end.
     */
    override fun d(motionLayout: Int, start: Int, end: Float) = onProgress.invoke(end)

    override fun b() {}

    override fun a(transitionId: Int, previousState: MotionLayout?) {
        onEnd.invoke()

        // Detached only after onEnd runs.
        layout.setTransitionListener(null)
    }

}
