/*
 * Maps the selected tab to a cost unit and writes both the unit and its label string into the
 * fragment's view model.
 */
package app.consumption

import com.google.android.material.tabs.TabLayout
import dk.ixvovo.bright.consumption.ConsumptionRedesignFragment
import dk.ixvovo.bright.power.model.CostUnit

internal class TabUnitSelectedAction(private val fragment: ConsumptionRedesignFragment) :
    (TabLayout.Tab) -> Unit {
    override operator fun invoke(tab: TabLayout.Tab) {
        // Position 1 maps to price and 2 to CO2. Any other position, including 0, falls back to
        // kWh.
        val costUnit = when (tab.position) {
            1 -> CostUnit.PRICE
            2 -> CostUnit.CO2
            else -> CostUnit.KWH
        }
        with(fragment.viewModel) {
            this.costUnit.set(costUnit)
            unitLabel.set(appContext.getString(costUnit.measureResConsumption))
        }
    }
}
