/*
 * Forwards every tab selection unconditionally: position 0 gives true, and any other position
 * gives false.
 */
package app.power

import com.google.android.material.tabs.TabLayout
import dk.ixvovo.bright.power.PowerForecastFragment

class TabSelectedListener(private val fragment: PowerForecastFragment) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        fragment.viewModel.onCostUnitChanged(tab.position == 0)
    }
}
