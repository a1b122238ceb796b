package consumption

import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.ConsumptionRedesignFragment

/**
 * Shifts the consumption type in the collapsed header of the redesigned consumption screen once
 * the separator has been laid out, as HeaderLayoutChangeListener does for the consumption screen.
 */
class MotionHandlerLayoutChangeListener(
    private val motionLayout: MotionLayout,
    private val fragment: ConsumptionRedesignFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
    ) {
        // First layout only: 17% of the separator's width, the consumption type moved left by it.
        v.removeOnLayoutChangeListener(this)
        // As on the consumption screen, only a header that has the consumption type is shifted.
        if (motionLayout.getViewById(R.id.consumption_type) == null) return
        val offset = v.width - v.width * 0.83f
        val collapsed = motionLayout.getConstraintSet(R.id.consumption_header_collapsed)
        collapsed.getConstraint(R.id.consumption_type).transform.translationX = -offset
        motionLayout.updateState(R.id.consumption_header_collapsed, collapsed)
    }
}
