package app.overrides.ui

import androidx.compose.foundation.lazy.LazyListScope
import ui.featureflags.FeatureFlagItem

import kotlin.jvm.internal.Lambda

/**
 * Содержимое LazyColumn строк flag'ов — items + последний item.
 */
internal class FlagListContent(
    private val items: List<FeatureFlagItem>,
    private val onSelect: (String) -> Unit,
    private val onToggle: (String, Boolean) -> Unit,
    private val enabled: Boolean,
    private val onBack: () -> Unit
) : Lambda<Unit>(1), Function1<LazyListScope, Unit> {
    override fun invoke(scope: LazyListScope) {
        // The count and the indexed list are the same items, so an empty list gives zero rows. The
        // action card is added after the rows, so it is always last, even with no items.
        with(FlagScreens) { scope.flagList(items, onSelect, onToggle, enabled, onBack) }
    }
}
