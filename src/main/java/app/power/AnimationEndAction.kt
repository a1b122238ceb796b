package app.power

import androidx.recyclerview.widget.LinearLayoutManager
import dk.ixvovo.bright.power.PowerForecastFragment

/**
 * End of the forecast list's fade (PowerForecastFragment.animateScale): after a fade-in the
 * active list is aligned again on its first fully visible row; then the caller's action runs.
 */
class AnimationEndAction(
    private val fragment: PowerForecastFragment,
    private val endAlpha: Float,
    private val onAnimationCompleted: (() -> Unit)?,
) : Runnable {
    override fun run() {
        // A fade-out (end alpha 0) leaves the list where it is.
        if (endAlpha != 0f) {
            val binding = fragment.binding!!
            val list = if (fragment.viewModel.isForecastMode.get()) binding.primaryList else binding.secondaryList
            val position = (list.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition()
            PowerForecastFragment.scheduleScroll(fragment, position, false)
        }
        onAnimationCompleted?.invoke()
    }
}
