// Stand-in for androidx.compose.material:material (Material 2), which no registry serves.
// Small working replacement on Compose foundation/ui/runtime 1.6.0: only the members the app calls.
package androidx.compose.material

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.ripple.rememberRipple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp

/** An on/off switch: a track and a thumb that slides to the end when [checked]. */
@Composable
fun Switch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
) {
    val colors = MaterialTheme.colors
    val thumbColor = if (checked) colors.secondaryVariant else colors.surface
    val trackColor = if (checked) colors.secondaryVariant.copy(alpha = 0.54f) else colors.onSurface.copy(alpha = 0.38f)
    val alpha = if (enabled) 1f else ContentAlpha.disabled
    // The thumb only animates between its ends when checked changes, unlike Material's Switch,
    // which also lets the user drag the thumb.
    val fraction by animateFloatAsState(if (checked) 1f else 0f, label = "SwitchThumb")
    val toggle = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            onValueChange = onCheckedChange,
            enabled = enabled,
            role = Role.Switch,
            interactionSource = interactionSource,
            indication = rememberRipple(bounded = false, radius = 20.dp)
        )
    } else {
        Modifier
    }
    Canvas(
        modifier
            .then(toggle)
            .padding(2.dp)
            .size(width = 36.dp, height = 20.dp)
    ) {
        val trackHeight = 14.dp.toPx()
        val thumbRadius = 10.dp.toPx()
        val trackTop = (size.height - trackHeight) / 2
        drawRoundRect(
            color = trackColor.copy(alpha = trackColor.alpha * alpha),
            topLeft = Offset(thumbRadius / 2, trackTop),
            size = Size(size.width - thumbRadius, trackHeight),
            cornerRadius = CornerRadius(trackHeight / 2)
        )
        val x = thumbRadius + (size.width - 2 * thumbRadius) * fraction
        // The thumb is drawn flat, unlike Material's Switch, which gives the thumb a shadow
        // elevation.
        drawCircle(
            color = if (enabled) thumbColor else thumbColor.copy(alpha = alpha).compositeOver(colors.surface),
            radius = thumbRadius,
            center = Offset(x, size.height / 2)
        )
    }
}

