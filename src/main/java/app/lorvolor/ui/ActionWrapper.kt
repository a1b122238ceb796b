package app.lorvolor.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

private class ActionWrapper(
    private val primaryText: String,
    private val secondaryText: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
) : @Composable () -> Unit {
    /**
     * Draws the header with the captured values, so a restart sees the same inputs.
     */
    @Composable
    override fun invoke() {
        LorvoLorHeader(
            title = primaryText,
            description = secondaryText,
            modifier = modifier,
            onClose = onClick,
        )
    }
}
