package app.lorvolor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class VisibilityWrapper(
    private val modifier: Modifier,
    private val visible: Boolean,
    private val changedBits: Int,
    private val defaultBits: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Draws with the captured values, so a restart sees the same inputs.
        FadeGradient(
            modifier = modifier,
            bottom = visible,
        )
    }
}
