/*
 * Applies each frame of a ValueAnimator to an ImageView. The animator must yield Int values, and
 * checkedAmount picks what they drive: tint colour for 0, width for 1 and 2, right margin for 3
 * and 4, and left margin for any other value.
 */
package app.consumption

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.widget.ImageView
import app.analytics.updateMargins

class AnimatorUpdateHandler(val image: ImageView, val checkedAmount: Int): ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when(checkedAmount){
            0 -> {
                val value = animation.animatedValue as Int
                this.image.setImageTintList(ColorStateList.valueOf(value))
            }
            1 -> {
                // Width is written into the existing layout params in place, so the following
                // requestLayout is what makes the view re-measure at the new size.
                this.image.layoutParams.width = animation.animatedValue as Int
                this.image.requestLayout()
            }
            2 -> {
                this.image.layoutParams.width = animation.animatedValue as Int
                this.image.requestLayout()
            }
            3 -> {
                this.image.updateMargins(right = animation.animatedValue as Int)
                this.image.requestLayout()
            }
            4 -> {
                this.image.updateMargins(right = animation.animatedValue as Int)
                this.image.requestLayout()
            }
            else -> {
                this.image.updateMargins(left = animation.animatedValue as Int)
                this.image.requestLayout()
            }
        }
    }

}
