/*
 * Turns the shimmer loading effect on or off across the power consumption screen in one pass,
 * giving every placeholder the same loading flag so they start and stop together.
 */
package app.power

import dk.ixvovo.bright.power.PowerConsumptionFragment
import app.ui.effects.applyShimmer

class LoadingStateUpdater(
    private val fragment: PowerConsumptionFragment,
) : (Boolean?) -> Unit {
    override fun invoke(loading: Boolean?) {
        // binding!! throws if the fragment's view binding is null, so this must only run while the
        // view exists.
        fragment.binding!!.apply {
            // Tabs are looked up by index; a missing tab or view is skipped by the safe calls
            // rather than failing.
            costUnitTabs.getTabAt(0)?.view?.applyShimmer(loading, null)
            costUnitTabs.getTabAt(1)?.view?.applyShimmer(loading, null)
            costUnitTabs.getTabAt(2)?.view?.applyShimmer(loading, null)

            powerConsumptionValueLoading.applyShimmer(loading, null)
            powerConsumptionChipLoading.applyShimmer(loading, null)
            powerConsumptionAggregationLoading.applyShimmer(loading, null)
            timeUnitTabs.root.applyShimmer(loading, null)

            timePeriodItem.includedBinding.mSwitcher.applyShimmer(loading, null)
            dateBackButtonLoading.applyShimmer(loading, null)
            dateForwardButtonLoading.applyShimmer(loading, null)

            graphContainer.root.applyShimmer(loading, null)

            boxToggle.applyShimmer(loading, null)
            boxToggleContainer.applyShimmer(loading, null)

            electricMetersTitle.applyShimmer(loading, null)
            electricMetersToggle.applyShimmer(loading, null)
        }
    }
}
