/*
 * Animator listener that acts only on cancellation, flagging the shared cancelled reference and
 * snapping the sheet and marker offsets to their end positions.
 */
package app.map.ui

import android.animation.Animator
import kotlin.jvm.internal.Ref

internal class CollapseAnimatorListener(
    private val cancelled: Ref.BooleanRef,
    private val mapViewModel: MapViewModel2,
    private val offsets: FloatArray,
    private val total: Float
) : Animator.AnimatorListener {
    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {}

    override fun onAnimationCancel(animator: Animator) {
        cancelled.element = true
        mapViewModel.sheetOffset.value = offsets[1]
        // The marker gets what remains of total, e.g. total 800 and offsets[1] 300 give 500;
        // offsets needs at least two entries.
        mapViewModel.markerOffset.value = total - offsets[1]
    }

    override fun onAnimationRepeat(animator: Animator) {}
}
