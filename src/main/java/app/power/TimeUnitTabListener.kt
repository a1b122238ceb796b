/*
 * Maps the selected tab to a time unit: position 0 gives DAY, 1 gives MONTH and 2 gives YEAR,
 * while any other position falls back to DAY before it is passed on.
 */
package app.power

import com.google.android.material.tabs.TabLayout
import dk.ixvovo.bright.power.model.TimeUnit

class TimeUnitTabListener(private val viewModel: TimeUnitListener) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        viewModel.onTimeUnitSelected(
            when (tab.position) {
                0 -> TimeUnit.DAY
                1 -> TimeUnit.MONTH
                2 -> TimeUnit.YEAR
                else -> TimeUnit.DAY
            }
        )
    }
}
