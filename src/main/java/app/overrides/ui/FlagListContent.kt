package app.overrides.ui

import ui.featureflags.FeatureFlagItem

import u0.g0_2

import kotlin.jvm.internal.Lambda

/**
 * Содержимое LazyColumn строк flag'ов — items + последний item.
 */
internal class FlagListContent(
    private val items: List<FeatureFlagItem>,
    private val onSelect: (String) -> Unit,
    private val onToggle: (String, Boolean) -> Unit,
    private val changedBits: Int,
    private val enabled: Boolean,
    private val onBack: () -> Unit
) : Lambda<Unit>(1), Function1<g0_2, Unit> {
    override fun invoke(scope: g0_2) {
        val itemCount: Int = items.size
        // The count and the indexed list are the same items, so an empty list gives zero rows.
        scope.a(
            itemCount,
            ad.d_2.Y(
                FlagItemsLambda(items, onSelect, onToggle, changedBits),
                true, -985537722
            )
        )
        // This is added after the rows, so the action card is always last, even with no items.
        scope.b(
            null,
            ad.d_2.Y(
                ItemCardLambda(enabled, changedBits, onBack),
                true, -985530924
            )
        )
    }
}
