/*
 * Forwards each frame of a ValueAnimator to one ImageView, and kind decides what changes. Kinds 0
 * and 1 set the corner radius of the view's GradientDrawable, kinds 2 and 3 set the view's alpha,
 * and any other kind sets margins.
 */
package app.search

import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.widget.ImageView
import app.analytics.updateMargins

class AnimatedValueUpdater(val view: ImageView, val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            0 -> {
                // Kinds 0 to 3 need an animator of Float values; kinds 0 and 1 also need the
                // view's drawable to be a GradientDrawable, or the cast throws.
                val progress = animation.animatedValue as Float
                val bg = view.drawable as GradientDrawable
                bg.cornerRadius = progress
            }

            1 -> {
                val progress = animation.animatedValue as Float
                val bg = view.drawable as GradientDrawable
                bg.cornerRadius = progress
            }

            2 -> {
                val fadeOut = animation.animatedValue as Float
                view.alpha = fadeOut
            }

            3 -> {
                val alpha = animation.animatedValue as Float
                view.alpha = alpha
            }

            else -> {
                // Other kinds need an animator of Int values, such as one from
                // ValueAnimator.ofInt.
                val value = animation.animatedValue as Int
                view.updateMargins(value)
                view.requestLayout()
            }
        }
    }
}
