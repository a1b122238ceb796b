/*
 * Binds one flag item to a string callback, giving a no-argument handler that passes the item's
 * key.
 */
package app.overrides.ui

import ui.featureflags.FeatureFlagItem

import kotlin.jvm.internal.Lambda

/** Callback на selection с key flag'а. */
internal class FlagClickLambda(
    private val onSelect: (String) -> Unit,
    private val item: FeatureFlagItem
) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        onSelect(item.key)
    }
}
