/*
 * Turns one loading flag into the shimmer state of the forecast screen's placeholders. The flag
 * goes unchanged to both tab headers and every loading view, so they all start and stop together.
 */
package app.power

import app.ui.effects.applyShimmer
import dk.ixvovo.bright.power.PowerForecastFragment

/** Shows the forecast screen's loading placeholders while the forecast loads (PowerForecastViewModel.isLoading). */
class ForecastLoadingCallback(
    private val fragment: PowerForecastFragment,
) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        // Once the binding is null, a flag that arrives after the view is gone is dropped.
        fragment.binding?.apply {
            // Missing tabs are skipped (getTabAt gives null).
            topTabLayout.getTabAt(0)?.view?.applyShimmer(loading, null)
            topTabLayout.getTabAt(1)?.view?.applyShimmer(loading, null)

            powerForecastValueLoading.applyShimmer(loading, null)
            powerForecastTimeStampLoading.applyShimmer(loading, null)
            powerForecastChipLoading.applyShimmer(loading, null)
            consumptionTabs.root.applyShimmer(loading, null)
            dateBackButtonLoading.applyShimmer(loading, null)
            dateForwardButtonLoading.applyShimmer(loading, null)
        }
    }
}
