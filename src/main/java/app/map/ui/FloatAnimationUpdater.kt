package app.map.ui

import android.animation.ValueAnimator

/**
 * Listener that writes the animated value to sheetOffset and the rest of
 * [total] to markerOffset.
 */
class FloatAnimationUpdater(val owner: MapViewModel2, val total: Float) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val offset = animation.animatedValue as Float
        owner.sheetOffset.value = offset
        // The two offsets always sum to total: total 300 with value 120 gives marker 180.
        owner.markerOffset.value = total - offset
    }
}
