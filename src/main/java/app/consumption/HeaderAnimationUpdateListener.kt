package app.consumption

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintSet
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.ConsumptionFragment
import kotlin.jvm.internal.Ref

/**
 * Applies the animated header progress to the motion layout states.
 *
 * @param constraintSets List of ConstraintSets for applyBottomBarAlpha
 * @param hasMovedGradient set once the bottom gradient has been re-anchored to the bottom bar divider
 * @param fragment ConsumptionFragment for motionLayout access
 * @param expandedConstraintSet ConstraintSet applied to expanded motion state
 * @param collapsedConstraintSet ConstraintSet applied to collapsed motion state
 */
class HeaderAnimationUpdateListener(
    private val constraintSets: List<ConstraintSet>,
    private val hasMovedGradient: Ref.BooleanRef,
    private val fragment: ConsumptionFragment,
    private val expandedConstraintSet: ConstraintSet,
    private val collapsedConstraintSet: ConstraintSet,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val progress = animator.animatedValue as Float
        constraintSets.forEach { 
            ConsumptionFragment.applyBottomBarAlpha(it, progress) 
        }
        // hasMovedGradient is a shared Ref, so the gradient is re-anchored only once across all
        // updates, the first time progress is 200 or less.
        if (progress <= 200f && !hasMovedGradient.element) {
            hasMovedGradient.element = true
            constraintSets.forEach {
                it.connect(
                    R.id.list_gradient_bottom, ConstraintSet.BOTTOM,
                    R.id.bottom_bar_divider, ConstraintSet.TOP
                )
            }
        }
        // Pushes the edited sets back into the motion layout; without this, changes made on this
        // frame are not shown.
        fragment.motionLayout.apply {
            updateState(
                R.id.consumption_header_expanded,
                expandedConstraintSet
            )
            updateState(
                R.id.consumption_header_collapsed,
                collapsedConstraintSet
            )
        }
    }
}
