package app.overrides.ui

import androidx.compose.runtime.Composable

/**
 * Последний item списка — AnimatedVisibility с actionRow, видимый при enabled.
 */
internal class ItemCardLambda(
    private val enabled: Boolean,
    private val onClick: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Fades and expands in when enabled turns true, shrinks and fades out when it turns false.
        FlagScreens.resetAllItem(enabled, onClick)
    }
}
