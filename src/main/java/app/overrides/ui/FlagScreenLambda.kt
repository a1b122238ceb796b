/*
 * Captures the six arguments of a flagScreen call and composes that screen again with them each
 * time it is invoked.
 */
package app.overrides.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.featureflags.FeatureFlagItem

/** Повторный вызов flagScreen с теми же аргументами. */
internal class FlagScreenLambda(
    private val modifier: Modifier,
    private val items: List<FeatureFlagItem>,
    private val enabled: Boolean,
    private val onSelect: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onToggle: (String, Boolean) -> Unit
) {
    /**
     * Callable only during composition; since every field is a val, each invocation sees the same
     * item list and the same enabled value.
     */
    @Composable
    operator fun invoke() {
        // Everything is passed back as captured.
        FlagScreens.flagScreen(
            modifier = modifier,
            items = items,
            enabled = enabled,
            onSelect = onSelect,
            onBack = onBack,
            onToggle = onToggle
        )
    }
}
