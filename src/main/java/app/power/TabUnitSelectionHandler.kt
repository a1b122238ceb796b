/*
 * Works like the plain cost-unit tab handler, but first reads the fragment's motion layout and
 * updates the cost unit only when both checks pass.
 */
package app.power

import extensions.isHighlighting
import com.google.android.material.tabs.TabLayout
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.PowerConsumptionFragment
import dk.ixvovo.bright.power.model.CostUnit

class TabUnitSelectionHandler(
    private val fragment: PowerConsumptionFragment,
) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        val highlighting = fragment.binding!!.motionLayout.isHighlighting
        // The graph counts as shown only in the consumption_up or graph_collapse states; every
        // other state blocks the change.
        val showConsumptionGraph = fragment.binding!!.motionLayout.currentState == R.id.consumption_up || fragment.binding!!.motionLayout.currentState == R.id.graph_collapse

        // The cost unit changes only while the graph is visible and no transition runs. Otherwise
        // the selection is ignored.
        if (highlighting.not() && showConsumptionGraph) {
            // Positions beyond 2 fall back to kWh.
            val costUnit = when (tab.position) {
                0 -> CostUnit.KWH
                1 -> CostUnit.PRICE
                2 -> CostUnit.CO2
                else -> CostUnit.KWH
            }
            fragment.viewModel.setCostUnit(costUnit)
        }
    }
}
