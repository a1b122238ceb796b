package interpolation

import android.view.animation.Interpolator

/**
 * Eases in and out along a half cosine.
 */
class EasingInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = ((1.0 - Math.cos(Math.PI * input)) / 2.0).toFloat()
}
