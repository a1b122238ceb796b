package app.overrides.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** Повторный вызов screenWrapper с теми же аргументами. */
internal class ScreenWrapperLambda(
    private val modifier: Modifier,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // The captured arguments are passed again.
        FlagScreens.screenWrapper(
            modifier = modifier,
            onClick = onClick
        )
    }
}
