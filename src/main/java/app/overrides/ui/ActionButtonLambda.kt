package app.overrides.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Повторный вызов actionButton с теми же аргументами. */
internal class ActionButtonLambda(
    private val modifier: Modifier,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The modifier and onClick are reused as captured.
        FlagScreens.actionButton(
            modifier = modifier,
            onClick = onClick
        )
    }
}
