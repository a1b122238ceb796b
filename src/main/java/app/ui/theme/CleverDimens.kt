package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class CleverDimens(
    val unit: Dp,
) {
    // The same base unit under the names the screens read it by.
    val spacing: Dp get() = unit
    val baseUnit: Dp get() = unit
    val base: Dp get() = unit
    val lineHeight: Dp get() = unit
    val spacingOne: Dp get() = unit
}
