/*
 * Holds the Compose content for the profile screen's top-row buttons: map and settings each show
 * an icon with a short label, while customer service shows an icon and text styled from the app
 * theme. The map and settings lambdas share one private helper, so both labels get the same
 * layout. Customer service is a RowScope lambda, so it has to be placed inside a Row. Its text
 * sizes cancel the user's font scale.
 */
package app.content

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import dk.ixvovo.app.R
import app.ui.theme.LocalDimens
import app.ui.theme.LocalAppColors
import app.ui.theme.Typography

object ProfileSingletons {
    /** A top-row button's placeholder icon with the button's word beside it. */
    @Composable
    private fun IconWithWord(icon: Int, word: Int) {
        // The Row centers the icon and label vertically, and a quarter-unit end padding separates
        // this button from the next.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(end = LocalDimens.current.unit * 0.25f)) {
            // The icon is two units square and has no content description, since the label beside
            // it names the button.
            Icon(painterResource(icon), null, Modifier.size(LocalDimens.current.unit * 2))
            // The label is a fixed 12sp on one line, so unlike the customer-service text it still
            // grows with the user's font scale.
            Text(stringResource(word), fontSize = 12.sp, maxLines = 1)
        }
    }

    @JvmField
    val mapIconContent: @Composable () -> Unit = {
                IconWithWord(R.drawable.ic_map, R.string.profile_map_button)
    }

    /**
     * The RowScope receiver means the icon and text lay out side by side in the caller's Row.
     */
    @JvmField
    val customerServiceContent: @Composable RowScope.() -> Unit = {
                    Icon(painterResource(R.drawable.ic_phone_help), null)
                    val stringResource = stringResource(R.string.customer_service)
                    val textColor = LocalAppColors.current.text.primary
                    val fontFamily = Typography.fontFamily
                    val fontWeight = FontWeight.Normal
                    val textSize = dimensionResource(R.dimen.regular_text)
                    // Both sizes are divided by the font scale, so each value passes through the
                    // same conversion.
                    val fontSize = (textSize.value / LocalDensity.current.fontScale).sp
                    val lineHeightUnit = LocalDimens.current.unit * 1
                    val lineHeight = (lineHeightUnit.value / LocalDensity.current.fontScale).sp
                    val textStyle = TextStyle(
                        color = textColor,
                        fontSize = fontSize,
                        fontWeight = fontWeight,
                        fontFamily = fontFamily,
                        lineHeight = lineHeight,
                    )
                    Text(stringResource, style = textStyle)
    }

    /**
     * This uses the same icon-and-label layout as the map button, with the settings icon and
     * title.
     */
    @JvmField
    val settingsIconContent: @Composable () -> Unit = {
                IconWithWord(R.drawable.ic_settings, R.string.settings_title)
    }

    init {
        // The customer-service row's two previews: with and without the customer-service button.
        val withButton: @Composable () -> Unit = {
                    CustomerServiceScreen(Modifier, true, SwitchOffCallback, SwitchOnCallback, NoOpCallback)
        }
        val withoutButton: @Composable () -> Unit = {
                    CustomerServiceScreen(Modifier, false, NoOpCallback2, EmptyClickHandler, NoOpAction2)
        }
    }
}
