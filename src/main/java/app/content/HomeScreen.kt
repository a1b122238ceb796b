/*
 * Compose header row with a map icon at the start and, at the end, a bell icon for the news feed
 * followed by a settings icon. An optional badge dot sits on the bell. Icon content comes from
 * ProfileComposables and taps go to the three callbacks; showBadge alone decides whether the dot
 * is drawn.
 */
package app.content

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import app.core2.ClickableBox
import app.ui.theme.LocalAppColors as LocalCleverColors
import app.ui.theme.LocalDimens as LocalCleverDimens

@Composable
fun HomeScreen(
    modifier: Modifier = Modifier,
    showBadge: Boolean,
    onMapClicked: () -> Unit,
    onNewsFeedClicked: () -> Unit,
    onSettingsClicked: () -> Unit
) {
    // A 100 percent corner radius turns the icon buttons into pills.
    val shape = RoundedCornerShape(100)
    // Round icon buttons share one height, background and clip
    val iconModifier = Modifier
        .height(LocalCleverDimens.current.unit * 2)
        .background(LocalCleverColors.current.background.primary, shape)
        .clip(shape)

    Row(modifier = modifier) {
        // Map icon
        ClickableBox(onClick = onMapClicked,
            modifier = iconModifier,
            content = ProfileComposables.mapIconContent)

        // The weighted spacer absorbs the free width, so the bell and settings icons sit at the
        // row's end.
        Spacer(modifier = Modifier.weight(1f))

        // A Box stacks its children, so the badge overlays the bell button instead of sitting
        // beside it.
        Box {
            // News feed icon
            ClickableBox(onClick = onNewsFeedClicked,
                modifier = iconModifier,
                content = ProfileComposables.bellIconContent)

            // Badge dot over the news feed icon
            if (showBadge) {
                // Aligned TopEnd, the half-unit dot sits at the bell button's top right corner,
                // and the full corner radius makes it a circle.
                Box(
                    modifier = Modifier
                        .background(LocalCleverColors.current.accent.tertiary, RoundedCornerShape(100))
                        .align(Alignment.TopEnd)
                        .size(LocalCleverDimens.current.unit * 0.5f)
                ) {}
            }
        }

        // One unit of space separates the bell and settings icons.
        Spacer(modifier = Modifier.width(LocalCleverDimens.current.unit * 1))

        // Settings icon
        ClickableBox(onClick = onSettingsClicked,
            modifier = iconModifier,
            content = ProfileComposables.settingsIconContent)
    }
}
