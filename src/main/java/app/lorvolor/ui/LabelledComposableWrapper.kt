package app.lorvolor.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

private class LabelledComposableWrapper(
    private val label: String,
    private val modifier: Modifier,
    private val changedBits: Int,
    private val defaultBits: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        ignored: Int,
    ) {
        // The second invoke argument is never read; the lowest changed bit is always forced on.
        CardLabelText(
            label = label,
            modifier = modifier,
            composer = composer,
            changed = changedBits or 1,
            default = defaultBits,
        )
    }
}
