package app.lorvolor.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class VisibilityWrapper(
    private val modifier: Modifier,
    private val visible: Boolean,
    private val changedBits: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // The second invoke argument is never read; the lowest changed bit is always forced on.
        CardGradientBar(
            modifier = modifier,
            visible = visible,
            composer = composer,
            changed = changedBits or 1,
            default = defaultBits,
        )
    }
}
