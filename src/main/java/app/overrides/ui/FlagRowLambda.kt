package app.overrides.ui

import ui.featureflags.FeatureFlagItem

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Повторный вызов flagRow с теми же аргументами. */
internal class FlagRowLambda(
    private val modifier: h_2,
    private val item: FeatureFlagItem,
    private val onSelect: (String) -> Unit,
    private val onToggle: (String, Boolean) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {
    override fun invoke(action: g_2, p2: Int) {
        // `or 1` adds bit 0 to the captured bits, so 6 becomes 7. The default bits are passed
        // unchanged.
        FlagScreens.flagRow(
            modifier = modifier,
            item = item,
            onSelect = onSelect,
            onToggle = onToggle,
            composer = action,
            changed = changedBits or 1,
            default = defaultBits
        )
    }
}
