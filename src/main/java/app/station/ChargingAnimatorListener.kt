/*
 * Reacts to the end of a view model animation by showing the staged title and text, then possibly
 * starting the fade; the other callbacks do nothing.
 */
package app.station

import android.animation.Animator

class ChargingAnimatorListener(
    private val viewModel: ChargingViewModel,
) : Animator.AnimatorListener {

    override fun onAnimationStart(animator: Animator) {}

    override fun onAnimationEnd(animator: Animator) {
        // The shown text changes only once the outgoing animation has finished, never during it.
        viewModel.title.set(viewModel.pendingTitle)
        with(viewModel) { text.set(pendingText) }
        // The fade starts unless the collection was cancelled (CANCELLED ends it).
        viewModel.collectJob.let {
            if (it == null || it.isActive) {
                viewModel.fadeAnimator.start()
            }
        }
    }

    override fun onAnimationCancel(animator: Animator) {}

    override fun onAnimationRepeat(animator: Animator) {}
}
