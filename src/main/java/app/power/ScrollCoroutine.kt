package app.power

import androidx.recyclerview.widget.LinearLayoutManager
import dk.ixvovo.bright.power.PowerForecastFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Scrolls the forecast's active list to [position] after [delayMillis] (so a fresh layout can
 * settle): at once when [immediate], smoothly otherwise. No row view at that position, no scroll.
 */
class ScrollCoroutine(
    private val delayMillis: Long,
    private val fragment: PowerForecastFragment,
    private val position: Int,
    private val immediate: Boolean,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(delayMillis)
        val binding = fragment.binding ?: return
        val list = if (fragment.viewModel.isForecastMode.get()) binding.primaryList else binding.secondaryList
        val itemView = (list.layoutManager as LinearLayoutManager).findViewByPosition(position) ?: return
        if (immediate) {
            fragment.activeScrollView.scrollTo(0, itemView.y.toInt())
        } else {
            fragment.activeScrollView.smoothScrollTo(0, itemView.y.toInt())
        }
    }
}
