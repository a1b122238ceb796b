/*
 * Observes a visibility flag for the tab at index 1 and shows or removes that tab's view. A null
 * flag counts as hidden.
 */
package app.consumption

import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import com.google.android.material.tabs.TabLayout
import dk.ixvovo.bright.consumption.ConsumptionRedesignFragment
import dk.ixvovo.bright.power.model.CostUnit

internal class TabVisibilityHandler(
            private val tabLayout: TabLayout,
            private val fragment: ConsumptionRedesignFragment
        ) : Observer<Boolean?> {
            override fun onChanged(visible: Boolean?) {
                // Nothing happens when the layout has fewer than two tabs, and only a tab view
                // that is a LinearLayout is changed.
                val tab = tabLayout.getTabAt(1) ?: return
                (tab.view as? LinearLayout)?.apply {
                    visibility = if (visible == true) {
                        View.VISIBLE
                    } else {
                        // If the tab being hidden is the selected one, the view model's unit and
                        // label are reset to kWh so they no longer reflect the removed tab.
                        if (tabLayout.selectedTabPosition == 1) {
                            with(fragment.viewModel) {
                                val costUnit = CostUnit.KWH
                                this.costUnit.set(costUnit)
                                unitLabel.set(appContext.getString(costUnit.measureResConsumption))
                            }
                        }
                        View.GONE
                    }
                }
            }
        }
