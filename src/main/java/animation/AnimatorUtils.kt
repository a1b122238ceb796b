/*
 * Builds float ValueAnimators that run from 0 to 1, configures them and starts them at once. Each
 * animated value goes to onUpdate, and the start and end events go to the optional lambdas.
 * restartAnimator stops an animator that is still running, then hands off to createAnimator and
 * returns the new instance.
 */
package animation

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.animation.Interpolator

object AnimatorUtils {
    @JvmStatic
    fun createAnimator(
        duration: Long,
        repeatCount: Int?,
        repeatMode: Int?,
        interpolator: Interpolator,
        onUpdate: (Float) -> Unit,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ): ValueAnimator {
        val animator = ValueAnimator.ofFloat(0f, 1f)

        animator.duration = duration
        // A null repeatCount or repeatMode leaves the ValueAnimator default in place.
        if (repeatCount != null) animator.repeatCount = repeatCount
        if (repeatMode != null) animator.repeatMode = repeatMode
        animator.interpolator = interpolator

        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {
                onStart?.invoke()
            }

            override fun onAnimationEnd(animation: Animator) {
                onEnd?.invoke()
            }

            // Cancel and repeat events are ignored here; after a cancel, ValueAnimator still
            // reports onAnimationEnd, so onEnd fires then too.
            override fun onAnimationCancel(animation: Animator) {
            }

            override fun onAnimationRepeat(animation: Animator) {
            }
        })
        val updateListener = ValueAnimator.AnimatorUpdateListener { animation ->
            val value = animation.animatedValue as Float
            onUpdate(value)
        }
        animator.addUpdateListener(updateListener)

        // The animator is already running when it is returned, so callers cannot configure it
        // before it starts.
        animator.start()

        return animator
    }

    @JvmStatic
    fun restartAnimator(
        animator: ValueAnimator?,
        duration: Long,
        repeatCount: Int,
        repeatMode: Int,
        interpolator: Interpolator,
        onUpdate: (Float) -> Unit,
        onStart: (() -> Unit)?,
        onEnd: (() -> Unit)?
    ): ValueAnimator {
        if (animator != null && animator.isRunning) {
            // end() jumps to the final value and fires onAnimationEnd, so the old onEnd runs
            // before the new animator starts.
            animator.end()
            animator.cancel()
        }

        val newAnimator = createAnimator(
            duration,
            repeatCount,
            repeatMode,
            interpolator,
            onUpdate,
            onStart,
            onEnd)
        return newAnimator
    }
}
