/*
 * Applies an animated value to one view property chosen by type. Types 0 and 1 set alpha from a
 * Float, 2 tints the background with an Int colour, and any other type sets the layout height from
 * an Int.
 */
package app.auth.observers

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View

// type selects which property of the view is animated
internal class ViewAnimatorListener(private val view: View, private val type: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> view.alpha = animation.animatedValue as Float
            1 -> view.alpha = animation.animatedValue as Float
            2 -> view.backgroundTintList = ColorStateList.valueOf(animation.animatedValue as Int)
            else -> view.layoutParams = view.layoutParams.apply { height = animation.animatedValue as Int }
        }
    }
}
