/*
 * Listener that passes the final target value to the chart container when the max-axis animation
 * ends; its other callbacks do nothing.
 */
package chart.views

import android.animation.Animator

class MaxAxisAnimatorListener(
    private val container: UsageChartLayout,
    private val maxAxisValue: Float
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animator: Animator) = Unit

    /**
     * Android also calls this after a cancel, so a cancelled animation still applies its target.
     */
    override fun onAnimationEnd(animator: Animator) = container.applyMaxAxis(maxAxisValue)

    override fun onAnimationCancel(animator: Animator) = Unit

    override fun onAnimationStart(animator: Animator) = Unit
}
