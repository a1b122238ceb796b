package app.lorvolor.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class ActionWrapper(
    private val primaryText: String,
    private val secondaryText: String,
    private val modifier: Modifier,
    private val onClick: () -> Unit,
    private val changedBits: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    /**
     * Delegates with the captured values; the int argument is ignored and the lowest changed bit
     * is always set.
     */
    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        EmptyStateContent(
            primaryText = primaryText,
            secondaryText = secondaryText,
            modifier = modifier,
            onClick = onClick,
            composer = composer,
            changed = changedBits or 1,
            default = defaultBits,
        )
    }
}
