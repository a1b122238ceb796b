/*
 * Stores the arguments of one flagRow call so that the same row can be composed again later from
 * this object.
 */
package app.overrides.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ui.featureflags.FeatureFlagItem

/** Повторный вызов flagRow с теми же аргументами. */
internal class FlagRowLambda(
    private val modifier: Modifier,
    private val item: FeatureFlagItem,
    private val onSelect: (String) -> Unit,
    private val onToggle: (String, Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        // The modifier, item and both callbacks are forwarded exactly as held, with nothing
        // changed between invocations.
        FlagScreens.flagRow(
            modifier = modifier,
            item = item,
            onSelect = onSelect,
            onToggle = onToggle
        )
    }
}
