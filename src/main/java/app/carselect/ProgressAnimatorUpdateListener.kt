/*
 * On each animation frame, copies the animated float into the view model's progress. When slide
 * animation is on, it also sets a positive maxProgress offset; otherwise maxProgress stays at 0.
 * Mode 0 only mirrors the values. Any other mode also reacts to the frame where the value is
 * exactly 0 by updating the content and, unless this is demo-car onboarding, starting
 * showTitleAnimator.
 */
package app.carselect

import android.animation.ValueAnimator

class ProgressAnimatorUpdateListener(
    val viewModel: OnboardingViewModel,
    val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        when (mode) {
            0 -> {
                val value: Float = animator.animatedValue as Float
                viewModel.progress.set(value)
                if (viewModel.isSlideAnimated) {
                    // A value of 1 gives 0, 0.5 gives 50 and 0 gives 100, the mirror of the
                    // overlay listener's offset.
                    viewModel.maxProgress.set(100f - value * 100f)
                } else {
                    viewModel.maxProgress.set(0.0f)
                }
            }
            else -> {
                val value: Float = animator.animatedValue as Float
                viewModel.progress.set(value)
                if (viewModel.isSlideAnimated) {
                    viewModel.maxProgress.set(100f - value * 100f)
                } else {
                    viewModel.maxProgress.set(0.0f)
                }
                // Once faded out, swap the content and bring the title back in
                if (value.equals(0.0f)) {
                    viewModel.updateContent()
                    if (!viewModel.isDemoCarOnboarding) {
                        viewModel.showTitleAnimator.start()
                    }
                }
            }
        }
    }
}
