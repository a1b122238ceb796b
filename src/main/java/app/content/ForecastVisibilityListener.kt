/*
 * Listener that toggles the shimmer on the forecast part of the fragment's title switcher: the
 * loading value, percentage change, timestamp, first two tabs, graph unit and power aggregator
 * labels.
 */
package app.content

import app.ui.effects.applyShimmer

class ForecastVisibilityListener(private val screen: PowerProfileFragment) : Function1<Boolean?, Unit> {
    override fun invoke(showShimmer: Boolean?) {
        // Throws if the fragment's binding is null.
        val b = screen.binding!!
        val fb = b.titleSwitcher

        fb.forecastKwhValueLoading.applyShimmer(showShimmer, null)
        fb.forecastPercentageDiff.root.applyShimmer(showShimmer, null)
        fb.forecastTimeStamp.applyShimmer(showShimmer, null)

        // Tab row
        fb.tabLayout.getTabAt(0)?.view?.applyShimmer(showShimmer, null)
        // getTabAt returns null past the last tab, so a missing tab is skipped instead of
        // throwing.
        fb.tabLayout.getTabAt(1)?.view?.applyShimmer(showShimmer, null)

        fb.forecastGraphUnit.applyShimmer(showShimmer, null)

        // Power aggregator
        fb.powerAggregator.averageTv.applyShimmer(showShimmer, null)
        fb.powerAggregator.averageValue.applyShimmer(showShimmer, null)
        fb.powerAggregator.nextMin.applyShimmer(showShimmer, null)
        fb.powerAggregator.nextMinValue.applyShimmer(showShimmer, null)
    }
}
