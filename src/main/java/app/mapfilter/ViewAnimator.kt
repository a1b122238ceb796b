/*
 * Runs the enter and exit animations for a view in the map filter flow. An explicit
 * TransitionState wins; otherwise visible maps to IN or OUT, and a null visible with no transition
 * does nothing. The vertical states slide the view by half its height and fade it. The *_NEXT
 * states slide it sideways by a distance that grows with the step indices. All durations come from
 * interscreen_animation_duration, and the entering states first wait that long, so an exit
 * finishes before an entry starts.
 */
@file:JvmName("ViewAnimator")

package app.mapfilter

import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.core.view.isInvisible
import extensions.onEnd
import dk.ixvovo.app.R

fun animateVisibility(view: View, transition: TransitionState?, visible: Boolean?, fromIndex: Int, toIndex: Int) {

    val realTransition = transition ?: when {
        visible == true -> TransitionState.IN
        visible == false -> TransitionState.OUT
        else -> return
    }

    when (realTransition) {
        TransitionState.IN -> {
            view.apply {
                isInvisible = false
                // The view starts half its own height above its final place and ends at offset
                // zero.
                val translate = TranslateAnimation(0, 0f, 0, 0f, Animation.RELATIVE_TO_SELF, -0.5f, Animation.RELATIVE_TO_SELF, 0f)
                val alpha = AlphaAnimation(0f, 1f)
                startAnimation(AnimationSet(true).apply {
                    addAnimation(translate)
                    addAnimation(alpha)

                    // The start delay equals the duration, so an exit started at the same time
                    // finishes first.
                    startOffset = view.context.resources.getInteger(R.integer.interscreen_animation_duration).toLong()
                    duration = view.context.resources.getInteger(R.integer.interscreen_animation_duration).toLong()
                })
            }
        }
        TransitionState.OUT -> {
            view.apply {
                val translate = TranslateAnimation(0, 0f, 0, 0f, Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -0.5f)
                val alpha = AlphaAnimation(1f, 0f)
                val set = AnimationSet(true).apply {
                    addAnimation(translate)
                    addAnimation(alpha)

                    duration = view.context.resources.getInteger(R.integer.interscreen_animation_duration).toLong()
                }
                startAnimation(set)
                set.onEnd {
                    // GONE removes the view from layout once the fade ends.
                    visibility = View.GONE
                }
            }
        }
        TransitionState.IN_NEXT -> {
            view.apply {
                isInvisible = false
                // Example: fromIndex 2 starts the view 1.2 of its width to the right, then slides
                // it into place.
                val translate = TranslateAnimation(Animation.RELATIVE_TO_SELF, 1f + 0.1f * fromIndex.toFloat()
                    , Animation.RELATIVE_TO_SELF, 0f, 0,0f,0,0f
                )
                val alpha = AlphaAnimation(0f, 1f)
                AnimationSet(true).apply {
                    addAnimation(translate)
                    addAnimation(alpha)

                    startOffset = view.context.resources.getInteger(R.integer.interscreen_animation_duration).toLong()
                    duration = view.context.resources.getInteger(R.integer.interscreen_animation_duration).toLong()
                    startAnimation(this)
                }
            }
        }
        TransitionState.OUT_NEXT -> {
            view.apply {
                // Example: fromIndex 1 and toIndex 3 slide the view 1.2 of its width to the right.
                // Only the translate gets a duration and there is no fade, so the view stays
                // opaque.
                val translate = TranslateAnimation(Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 1f + 0.1f * (toIndex - fromIndex).toFloat(), 0,0f,0,0f)
                val set = AnimationSet(false)
                translate.duration = view.context.resources.getInteger(R.integer.interscreen_animation_duration).toLong()
                set.addAnimation(translate)
                startAnimation(set)
                set.onEnd {
                    // INVISIBLE keeps the view's space in layout, unlike OUT, which ends in GONE.
                    isInvisible = true
                }
            }
        }
        else -> view.isInvisible = true
    }
}
