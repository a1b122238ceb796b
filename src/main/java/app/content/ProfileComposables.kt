/*
 * Supplies composable lambdas for profile top bars. Three icon-and-label pairs come from one
 * private helper, which sizes and spaces them from the theme's unit dimension. Two home-screen
 * bars differ only in whether the badge shows. None of these lambdas does anything on click: every
 * click handler passed here is empty.
 */
package app.content

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import dk.ixvovo.app.R
import app.ui.theme.LocalDimens

object ProfileComposables {
    /** A top-row button's placeholder icon with the button's word beside it. */
    @Composable
    private fun IconWithWord(icon: Int, word: Int) {
        // Half a unit of end padding separates this pair from the next one in the row. The icon is
        // two units square.
        Row(verticalAlignment = Alignment.CenterVertically, modifier = Modifier.padding(end = LocalDimens.current.unit * 0.5f)) {
            Icon(
                imageVector = ImageVector.vectorResource(id = icon),
                contentDescription = null,
                modifier = Modifier.size(LocalDimens.current.unit * 2),
            )
            Text(stringResource(word))
        }
    }

    /**
     * The map, news (bell) and settings buttons all go through the helper, so they share the same
     * sizing and spacing.
     */
    val mapIconContent =
        @Composable {
                IconWithWord(R.drawable.ic_map, R.string.profile_map_button)
        }
    val bellIconContent =
        @Composable {
            IconWithWord(R.drawable.ic_bell, R.string.profile_news_button)
        }
    val settingsIconContent =
        @Composable {
            IconWithWord(R.drawable.ic_settings, R.string.settings_title)
        }

    /**
     * Hides the badge, while the profile variant below shows it.
     */
    val emobilityProfileTopAppBarContent =
        @Composable {
            HomeScreen(
                showBadge = false,
                onMapClicked = {},
                onSettingsClicked = {},
                onNewsFeedClicked = {},
            )
        }

    val profileTopAppBarContent =
        @Composable {
            HomeScreen(
                showBadge = true,
                onMapClicked = {},
                onSettingsClicked = {},
                onNewsFeedClicked = {},
            )
        }
}
