// Stand-in for the skeleton-loading ("bones") library, which no registry here serves: the shimmer ray's
// settings under the renamed names the app sets (colour, count, interpolator, width, speed).
package h9

import android.view.animation.Interpolator

class a_2 {
    @JvmField var b: i9.f? = null
    @JvmField var c: Int = 1
    @JvmField var e: Interpolator? = null
    @JvmField var i: Float = 1f
    @JvmField var g: Float = 0f
}

/** The receiver of the ray settings block. */
class b_2(@JvmField val a: a_2)
