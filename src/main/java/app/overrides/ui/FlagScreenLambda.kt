package app.overrides.ui

import ui.featureflags.FeatureFlagItem

import e1.g_2

import p1.h_2

import kotlin.jvm.internal.Lambda

/** Повторный вызов flagScreen с теми же аргументами. */
internal class FlagScreenLambda(
    private val modifier: h_2,
    private val items: List<FeatureFlagItem>,
    private val enabled: Boolean,
    private val onSelect: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onToggle: (String, Boolean) -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int
) : Lambda<Unit>(2), Function2<g_2, Int, Unit> {
    override fun invoke(action: g_2, p2: Int) {
        // Everything is passed back as captured except changed, which gains bit 0. For example, 4
        // becomes 5.
        FlagScreens.flagScreen(
            modifier = modifier,
            items = items,
            enabled = enabled,
            onSelect = onSelect,
            onBack = onBack,
            onToggle = onToggle,
            composer = action,
            changed = changedBits or 1,
            default = defaultBits
        )
    }
}
