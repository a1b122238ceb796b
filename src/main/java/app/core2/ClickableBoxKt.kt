/*
 * Wraps composable content in a Box that is clickable with Button semantics, passing the caller's
 * interaction source, indication, enabled state and click handler to the clickable modifier. While
 * disabled, the content reads a lowered content alpha, so Material text and icons appear dimmed
 * without each child checking the enabled state.
 */
package app.core2

import androidx.compose.foundation.Indication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role

/**
 * The default interaction source is remembered so it survives recomposition; callers can pass
 * their own to observe presses.
 */
@Composable
fun ClickableBox(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    indication: Indication = rememberRipple(),
    content: @Composable () -> Unit,
) {
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = indication,
                enabled = enabled,
                role = Role.Button,
                onClick = onClick,
            ),
    ) {
        // Dims the content while the box is disabled
        CompositionLocalProvider(
            LocalContentAlpha provides if (enabled) LocalContentAlpha.current else ContentAlpha.disabled,
            content = content,
        )
    }
}
