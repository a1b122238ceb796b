/*
 * Ends a schedule graph animation by pinning the graph's animated fraction to the target,
 * redrawing, and then clearing its animating flag.
 */
package graph.animation

import android.animation.Animator
import dk.ixvovo.bright.graph.schedule.ScheduleGraph

class ScheduleAnimationEndListener(private val graph: ScheduleGraph, private val targetValue: Double):
        Animator.AnimatorListener {
    override fun onAnimationEnd(animator: Animator) {
        graph.animatedFraction = targetValue
        graph.invalidate()
        graph.isAnimating = false
    }

    /**
     * Android's Animator.cancel also calls onAnimationEnd afterwards, so a cancelled run still
     * lands on the target.
     */
    override fun onAnimationCancel(animator: Animator) {
        // Nothing to do
    }

    override fun onAnimationRepeat(animator: Animator) {
        // Nothing to do
    }

    override fun onAnimationStart(animator: Animator) {
        // Nothing to do
    }
}
