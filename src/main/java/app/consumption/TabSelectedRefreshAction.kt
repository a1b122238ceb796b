package app.consumption

import androidx.databinding.h_2
import com.google.android.material.tabs.TabLayout

/**
 * The chosen tab is ignored; every selection makes the same binding call.
 */
class TabSelectedRefreshAction(private val binding: h_2) : (TabLayout.Tab) -> Unit {
    override fun invoke(tab: TabLayout.Tab) {
        binding.a()
    }
}
