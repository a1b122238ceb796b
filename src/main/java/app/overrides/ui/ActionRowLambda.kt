package app.overrides.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Повторный вызов actionRow с теми же аргументами. */
internal class ActionRowLambda(
    private val modifier: Modifier,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The captured arguments are passed back unchanged.
        FlagScreens.actionRow(
            modifier = modifier,
            onClick = onClick
        )
    }
}
