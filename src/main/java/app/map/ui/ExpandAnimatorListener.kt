/*
 * Animator listener that acts only when an animation starts, asking the view model to show the
 * floating action button.
 */
package app.map.ui

import android.animation.Animator

internal class ExpandAnimatorListener(
    private val offsets: FloatArray,
    private val mapViewModel: MapViewModel2
) : Animator.AnimatorListener {
    public override fun onAnimationStart(animator: Animator) {
        // Any offset equal to exactly 0.0f, e.g. [0.0, 250.0], shows the button; otherwise the
        // LiveData keeps its value.
        if (offsets.any { it == 0.0f }) {
            mapViewModel.showFabLiveData.value = true
        }
    }

    public override fun onAnimationEnd(animator: Animator) {}

    public override fun onAnimationCancel(animator: Animator) {}

    public override fun onAnimationRepeat(animator: Animator) {}
}
