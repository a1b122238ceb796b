/*
 * Copies each animator frame into the schedule graph's animated fraction and redraws.
 */
package graph.animation

import android.animation.ValueAnimator
import dk.ixvovo.bright.graph.schedule.ScheduleGraph

class ScheduleAnimationUpdater(private val graph: ScheduleGraph, private val targetValue: Double):
        ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = (animator.animatedValue as Float).toDouble()
        // Frames above the target are dropped: with a target of 0.6, a frame at 0.7 changes
        // nothing.
        if (value <= targetValue) {
            graph.animatedFraction = value
            graph.invalidate()
        }
    }
}
