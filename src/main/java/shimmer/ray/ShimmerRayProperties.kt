/*
 * Holds mutable shimmer settings with defaults. Every field is @Volatile, so a single write is
 * visible to other threads, but changes to several fields together are not atomic. clone makes a
 * copy: scalar fields are copied, the color goes through MutableColor.copyOf, and listed
 * interpolator types are re-created, while any other interpolator is shared by reference.
 */
package shimmer.ray

import android.view.animation.AccelerateInterpolator
import android.view.animation.AnticipateInterpolator
import android.view.animation.AnticipateOvershootInterpolator
import android.view.animation.BounceInterpolator
import android.view.animation.DecelerateInterpolator
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import interpolation.EasingInterpolator
import interpolation.SmoothInterpolator
import properties.MutableColor

/**
 * The ShimmerRayProperties class represents configuration properties used to configure a
 * [ShimmerRay] object.
 *
 * @property duration - The animation duration
 * @property alpha - The alpha property
 * @property active - Defines whether animation is active
 * @property interpolator - The animation interpolator
 */
class ShimmerRayProperties {

    @Volatile
    var shape: Int = 0

    @Volatile
    var interpolator: Interpolator? = SmoothInterpolator()

    @Volatile
    var alpha: Float? = null

    @Volatile
    var fadeRatio: Float = 0.45F

    @Volatile
    var duration: Long = 2000L

    @Volatile
    var scale: Float = 1.0F

    @Volatile
    var startRatio: Float = -0.3F

    @Volatile
    var color: MutableColor = MutableColor.defaultColor as MutableColor

    @Volatile
    var active = true

    fun clone(): ShimmerRayProperties {
        // Starts from fresh defaults and then overwrites every field. A field added to this class
        // must also be copied here, or the copy keeps that field's default.
        val copy = ShimmerRayProperties()
        copy.shape = shape
        copy.startRatio = startRatio
        copy.duration = duration
        // The copy's scale matches this instance's scale.
        copy.scale = scale
        copy.alpha = alpha
        copy.fadeRatio = fadeRatio
        copy.active = active
        copy.color = MutableColor.copyOf(color)
        // Each listed type is replaced by a new default-constructed instance, so constructor
        // settings are not carried over; for example, AccelerateInterpolator(2f) is cloned as
        // AccelerateInterpolator(). A null interpolator falls through to else and stays null.
        copy.interpolator = when (interpolator) {
            is LinearInterpolator -> LinearInterpolator()
            is SmoothInterpolator -> SmoothInterpolator()
            is EasingInterpolator -> EasingInterpolator()
            is AccelerateInterpolator -> AccelerateInterpolator()
            is DecelerateInterpolator -> DecelerateInterpolator()
            is BounceInterpolator -> BounceInterpolator()
            is AnticipateInterpolator -> AnticipateInterpolator()
            is AnticipateOvershootInterpolator -> AnticipateOvershootInterpolator()
            else -> interpolator
        }
        return copy
    }

    companion object
}
