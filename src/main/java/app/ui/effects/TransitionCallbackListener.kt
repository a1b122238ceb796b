package app.ui.effects

import androidx.constraintlayout.motion.widget.MotionLayout

class TransitionCallbackListener(
        private val layout: MotionLayout,
        private val callback: (transitionId: Int) -> Unit,
        private val removeAfterFire: Boolean
) : MotionLayout.TransitionListener {

    override fun c(transitionId: Int) {}

    override fun d(transitionId: Int, start: Int, end: Float) {}

    override fun b() {}

    override fun a(transitionId: Int, previousState: MotionLayout?) {
        callback(transitionId)

        // Callback runs first, so even a one-shot listener reports its transitionId before
        // removal.
        if (removeAfterFire) {
            layout.x0?.remove(this)
        }
    }

}
