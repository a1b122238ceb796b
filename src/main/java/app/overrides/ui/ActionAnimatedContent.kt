package app.overrides.ui

import androidx.compose.runtime.Composable

/** Содержимое AnimatedVisibility — actionRow. */
internal class ActionAnimatedContent(
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Full width, 16dp at the sides and 28dp above and below.
        FlagScreens.resetAllRow(onClick)
    }
}
