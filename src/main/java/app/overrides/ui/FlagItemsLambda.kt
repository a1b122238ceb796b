package app.overrides.ui

import androidx.compose.runtime.Composable
import ui.featureflags.FeatureFlagItem

/**
 * Строка списка flag'ов: flagRow с отступами и разделитель под ней.
 */
internal class FlagItemsLambda(
    private val items: List<FeatureFlagItem>,
    private val onSelect: (String) -> Unit,
    private val onToggle: (String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // index is always below the count FlagListContent derived from this same list.
        // The divider under the row runs for every index, including the last row.
        FlagScreens.flagItem(items[index], onSelect, onToggle)
    }
}
