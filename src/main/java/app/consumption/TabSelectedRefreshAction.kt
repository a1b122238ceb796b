/*
 * Tab callback that ignores which tab fired and notifies the inverse-binding listener of a change.
 */
package app.consumption

import androidx.databinding.InverseBindingListener
import com.google.android.material.tabs.TabLayout

class TabSelectedRefreshAction(private val binding: InverseBindingListener) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        binding.onChange()
    }
}
