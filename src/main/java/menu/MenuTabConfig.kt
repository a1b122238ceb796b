package menu

import dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow

/** The tab bar of a screen: which tabs it shows and whether it is switched on. */
data class MenuTabConfig(
    val visibleTabs: List<MenuTab>,
    val isEnabled: Boolean,
)

/**
 * The profile screen's tab bar. No tab bar is configured until one is set, so the screen shows
 * its own back, customer-service and settings row instead.
 */
class MenuTabViewModel : BaseViewModel() {
    val tabConfig = MutableStateFlow<MenuTabConfig?>(null)

    /** The bar is on once a configuration is set. */
    val isTabBarEnabled: Boolean get() = tabConfig.value != null
}
