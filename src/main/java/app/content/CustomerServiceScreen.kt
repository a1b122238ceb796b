/*
 * Compose top bar with a map icon at the start, a settings icon at the end and, only when
 * showShimmer is true, an outlined customer service pill just before settings. Icon content comes
 * from ProfileSingletons and taps go out through the three callbacks; the composable keeps no
 * state of its own.
 */
package app.content

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.core2.ClickableBox
import app.ui.theme.LocalAppColors as LocalCleverColors
import app.ui.theme.LocalDimens as LocalCleverDimens

@Composable
fun CustomerServiceScreen(
    modifier: Modifier = Modifier,
    showShimmer: Boolean,
    onMapClicked: () -> Unit,
    onCustomerServiceClicked: () -> Unit,
    onSettingsClicked: () -> Unit
) {
    // A 100 percent corner radius makes the two-unit high icon buttons pills.
    val shape = RoundedCornerShape(100)
    // Round icon buttons share one height, background and clip
    val iconModifier = Modifier
        .height(LocalCleverDimens.current.unit * 2)
        .background(LocalCleverColors.current.background.primary, shape)
        .clip(shape)

    // The caller's modifier applies to the Row alone; each child builds its own modifier.
    Row(modifier = modifier) {
        // Map icon
        ClickableBox(
            onClick = onMapClicked,
            modifier = iconModifier,
            content = ProfileSingletons.mapIconContent
        )

        // The weighted spacer takes all leftover width, pushing the customer service button and
        // the settings icon to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // Customer service button
        if (showShimmer) {
            // Padding is uneven, a quarter unit at the start and three quarters at the end, and
            // the height matches the icon buttons at two units.
            OutlinedButton(
                onClick = onCustomerServiceClicked,
                colors = ButtonDefaults.outlinedButtonColors(
                    backgroundColor = Color.Transparent,
                    contentColor = LocalCleverColors.current.text.primary
                ),
                border = BorderStroke(1.dp, LocalCleverColors.current.accent.secondary),
                shape = RoundedCornerShape(100),
                contentPadding = PaddingValues(
                    start = LocalCleverDimens.current.unit * 0.25f,
                    end = LocalCleverDimens.current.unit * 0.75f
                ),
                modifier = Modifier.height(LocalCleverDimens.current.unit * 2),
                content = ProfileSingletons.customerServiceContent
            )
        }

        // This fixed three-quarter-unit gap stays before the settings icon even when the customer
        // service button is not shown.
        Spacer(modifier = Modifier.width(LocalCleverDimens.current.unit * 0.75f))

        // Settings icon
        ClickableBox(
            onClick = onSettingsClicked,
            modifier = iconModifier,
            content = ProfileSingletons.settingsIconContent
        )
    }
}
