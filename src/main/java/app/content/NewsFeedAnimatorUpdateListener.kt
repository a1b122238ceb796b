/*
 * Animates the news-feed dialog's title and body. On each frame, the animated value scales the
 * unit dimension into the title's top margin, and the animation fraction sets the alpha of both
 * views.
 */
package app.content

import android.animation.ValueAnimator
import android.content.Context

import dk.ixvovo.app.R
import dk.ixvovo.bright.profile.NewsFeedItemDialog
import app.analytics.updateMargins as setMargins
import kotlin.math.max

class NewsFeedAnimatorUpdateListener (
    private val animateIn: Boolean,
    private val context: Context,
    private val dialog: NewsFeedItemDialog,
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // The animator must be set up with float values, or this cast throws.
        val progress = valueAnimator.animatedValue as Float
        // Animating in, the alpha follows the fraction. Animating out, it falls 1.5 times as fast
        // and is clamped at 0. For example, a fraction of 0.5 gives 1 - 0.75 = 0.25, and any
        // fraction past two thirds gives 0.
        val resultOffset = if (animateIn) valueAnimator.animatedFraction else max(1 - valueAnimator.animatedFraction * 1.5f, 0f)
        // The margin is in pixels: one unit times the animated value.
        val dimenResult = context.resources.getDimension(R.dimen.unit) * progress
        dialog.bodyView?.alpha = resultOffset
        dialog.titleView?.alpha = resultOffset
        dialog.titleView?.requestLayout()
        dialog.titleView?.setMargins(top = dimenResult.toInt())
    }
}
