/*
 * Turns the shimmer placeholder on or off, following the given flag, across the screen's forecast
 * value, timestamp, graph unit, average and next-minimum views and its first two tabs. A tab index
 * with no tab or no view is skipped.
 */
package app.content

import app.ui.effects.applyShimmer

internal class LoadingStateApplier(private val fragment: CarProfileFragment) : (Boolean) -> Unit {

    override fun invoke(state: Boolean) {
        fragment.binding.tabbedScreen.apply {
            forecastKwhValueLoading.applyShimmer(state)

            forecastTimeStamp.applyShimmer(state)
            tabLayout.getTabAt(0)?.view?.applyShimmer(state)
            tabLayout.getTabAt(1)?.view?.applyShimmer(state)

            forecastGraphUnit.applyShimmer(state)
            powerAggregator.apply {
                averageTv.applyShimmer(state)
                averageValue.applyShimmer(state)

                nextMin.applyShimmer(state)
                nextMinValue.applyShimmer(state)
            }
        }
    }

}
