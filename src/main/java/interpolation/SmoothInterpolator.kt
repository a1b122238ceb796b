package interpolation

import android.view.animation.Interpolator

/**
 * Eases in and out along the smoothstep curve.
 */
class SmoothInterpolator : Interpolator {
    override fun getInterpolation(input: Float): Float = input * input * (3f - 2f * input)
}
