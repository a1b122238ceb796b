package app.ui.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class CleverDimens(
    val unit: Dp,
)
