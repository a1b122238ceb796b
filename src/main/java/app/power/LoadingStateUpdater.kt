package app.power

import dk.ixvovo.bright.power.PowerConsumptionFragment
import app.ui.effects.applyShimmer

class LoadingStateUpdater(
    private val fragment: PowerConsumptionFragment,
) : (Boolean?) -> Unit {
    /**
     * Every placeholder gets the same value, null included, so they all toggle together.
     */
    override fun invoke(loading: Boolean?) {
        fragment.binding.apply {
            // getTabAt returns null for a missing index, so fewer than three tabs is skipped
            // without error.
            costUnitTabs.getTabAt(0)?.view?.applyShimmer(loading, null)
            costUnitTabs.getTabAt(1)?.view?.applyShimmer(loading, null)
            costUnitTabs.getTabAt(2)?.view?.applyShimmer(loading, null)

            powerConsumptionValueLoading.applyShimmer(loading, null)
            powerConsumptionChipLoading.applyShimmer(loading, null)
            powerConsumptionAggregationLoading.applyShimmer(loading, null)
            // Shimmer goes on the included layout's root, covering the whole tab row.
            powerConsumptionTabLayout.root.applyShimmer(loading, null)

            powerConsumptionTimePeriod.dateRangePicker.dateRangeText.applyShimmer(loading, null)
            dateBackButtonLoading.applyShimmer(loading, null)
            dateForwardButtonLoading.applyShimmer(loading, null)

            consumptionGraphUnit.applyShimmer(loading, null)

            includeChargingBoxSwitch.applyShimmer(loading, null)
            includeChargingBox.applyShimmer(loading, null)

            consumptionElectricMetersTitle.applyShimmer(loading, null)
            consumptionElectricityMetersFilter.applyShimmer(loading, null)
        }
    }
}
