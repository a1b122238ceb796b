package app.power

import androidx.constraintlayout.motion.widget.MotionLayout
import dk.ixvovo.bright.power.PowerForecastFragment

/** After each transition of the forecast screen, the graph and the active list are laid out again. */
class GraphTransitionListener(
    private val fragment: PowerForecastFragment,
) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) {}

    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) {}

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) {}

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) {
        fragment.binding?.graphPager?.root?.requestLayout()
        fragment.activeScrollView.requestLayout()
    }
}
