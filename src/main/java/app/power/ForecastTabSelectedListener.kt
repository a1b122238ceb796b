/*
 * Forwards a tab selection as a cost-unit change, where position 0 gives true and any other
 * position gives false. This happens only when the motion layout is in the `forecast_up` or
 * `graph_collapse` state and is not highlighting; otherwise the selection is ignored. A null
 * binding throws.
 */
package app.power

import extensions.isHighlighting
import com.google.android.material.tabs.TabLayout
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.PowerForecastFragment

class ForecastTabSelectedListener(private val fragment: PowerForecastFragment) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        when {
            with(fragment.binding!!.motionLayout) {
                currentState == R.id.forecast_up || currentState == R.id.graph_collapse
            } -> { // We have to check if forecast is currently expanded
                if (!fragment.binding!!.motionLayout.isHighlighting) {
                    fragment.viewModel.onCostUnitChanged(tab.position == 0)
                }
            }
        }
    }
}
