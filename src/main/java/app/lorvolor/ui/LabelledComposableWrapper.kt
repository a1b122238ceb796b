package app.lorvolor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class LabelledComposableWrapper(
    private val label: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Draws with the captured values, so a restart sees the same inputs.
        EmptyCardsText(
            text = label,
            modifier = modifier,
        )
    }
}
