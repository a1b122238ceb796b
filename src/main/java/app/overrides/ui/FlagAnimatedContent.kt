package app.overrides.ui

import androidx.compose.runtime.Composable
import ui.featureflags.FeatureFlagItem

/** Содержимое AnimatedVisibility — actionButton для flag'а с отступом сверху. */
internal class FlagAnimatedContent(
    private val onSelect: (String) -> Unit,
    private val item: FeatureFlagItem
) {
    @Composable
    operator fun invoke() {
        // 12dp above the button, nothing at the other sides.
        FlagScreens.flagResetButton(onSelect, item)
    }
}
