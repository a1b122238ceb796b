package app.consumption

import android.view.View
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.ConsumptionFragment

/**
 * Shifts the consumption type in the collapsed header once the view has been laid out.
 *
 * @param fragment ConsumptionFragment for motionLayout and applyHeaderConstraints calls
 */
class HeaderLayoutChangeListener(
    private val fragment: ConsumptionFragment,
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // Removing itself first makes the adjustment run on the first layout only.
        v.removeOnLayoutChangeListener(this)
        // This is 17% of the width: a 1000 px view gives 170, and the consumption type is offset
        // by -170.
        val steeringWheelAdjustment = v.width - v.width * 0.83f
        val constraintSet = fragment.motionLayout.getConstraintSet(R.id.consumption_header_collapsed)
        constraintSet.getConstraint(R.id.consumption_type).transform.translationX = -steeringWheelAdjustment
        fragment.motionLayout.updateState(R.id.consumption_header_collapsed, constraintSet)
        fragment.applyHeaderConstraints()
    }
}
