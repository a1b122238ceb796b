/*
 * Type 0 animates the auth motion layout's bottom padding and switches the system bar appearance
 * once the animation is halfway through. Any other type turns the animated Int into incremental
 * fake drags on a ViewPager2. Value and toggle are cast by type, so each type must be given its
 * matching objects.
 */
package app.auth.observers

import extensions.setLightNavigationBar
import extensions.setLightStatusBar
import android.animation.ValueAnimator
import androidx.viewpager2.widget.ViewPager2
import dk.ixvovo.bright.authentication.AuthFragment
import kotlin.jvm.internal.Ref
import kotlin.math.roundToInt

internal class WindowAnimatorListener(val type: Int, private val value: Any, private val toggle: Any) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (type) {
            0 -> {
                val fragment = value as AuthFragment
                val lightStatusBarSet = toggle as Ref.BooleanRef
                val progress = animation.animatedValue as Float
                fragment.motionLayout?.run {
                    // Rounds the float to whole pixels, because padding takes an Int.
                    setPadding(paddingLeft, paddingTop, paddingRight, progress.roundToInt())
                }
                // Switch the system bar appearance once, halfway through the animation
                if (animation.animatedFraction >= 0.5 && !lightStatusBarSet.element) {
                    // The flag is set first, so every later frame past halfway skips the window
                    // update.
                    lightStatusBarSet.element = true
                    fragment.activity?.window?.run {
                        setLightStatusBar(true)
                        setLightNavigationBar(false)
                    }
                }
            }
            else -> {
                val previousValue = value as Ref.IntRef
                val pager = toggle as ViewPager2
                val current = animation.animatedValue as Int
                // Drags by the negative of the change since the last frame. For example, going
                // from 0 to 120 calls fakeDragBy(-120f). This only has effect while a fake drag is
                // in progress on the pager.
                pager.fakeDragBy(-((current - previousValue.element).toFloat()))
                // Stores the current value, so the next frame drags only by the new increment.
                previousValue.element = current
            }
        }
    }
}
