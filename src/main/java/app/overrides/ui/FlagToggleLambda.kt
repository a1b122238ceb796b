package app.overrides.ui

import ui.featureflags.FeatureFlagItem

import kotlin.jvm.internal.Lambda

/** Toggle item — callback на toggle flag'а с его key и новым значением. */
internal class FlagToggleLambda(
    private val onToggle: (String, Boolean) -> Unit,
    private val item: FeatureFlagItem
) : Lambda<Unit>(1), Function1<Boolean, Unit> {
    override fun invoke(checked: Boolean) {
        // Only the key and the new checked state reach the callback, not the item.
        onToggle(item.key, checked)
    }
}
