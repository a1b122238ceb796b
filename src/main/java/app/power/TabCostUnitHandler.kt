/*
 * Maps the selected cost-unit tab to a CostUnit on the view model: 0 is kWh, 1 is price, 2 is CO2,
 * and any other position falls back to kWh.
 */
package app.power

import com.google.android.material.tabs.TabLayout
import dk.ixvovo.bright.power.PowerConsumptionFragment
import dk.ixvovo.bright.power.model.CostUnit

class TabCostUnitHandler(
    private val fragment: PowerConsumptionFragment,
) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        val costUnit = when (tab.position) {
            0 -> CostUnit.KWH
            1 -> CostUnit.PRICE
            2 -> CostUnit.CO2
            else -> CostUnit.KWH
        }
        fragment.viewModel.setCostUnit(costUnit)
    }
}
