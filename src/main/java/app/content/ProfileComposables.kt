package app.content

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.vectorResource
import dk.ixvovo.app.R

object ProfileComposables {
    /**
     * These icons carry no content description, and all three share the same size modifier, so
     * changing it resizes them together.
     */
    val mapIconContent =
        @Composable {
                Icon(
                    imageVector = ImageVector.vectorResource(id = R.drawable.ic_map),
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                )
        }
    val bellIconContent =
        @Composable {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_bell),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }
    val settingsIconContent =
        @Composable {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.ic_settings),
                contentDescription = null,
                modifier = Modifier.fillMaxSize(),
            )
        }

    /**
     * No tabs, and every action is an empty lambda, so taps on back, home or bell do nothing.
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

    /**
     * Same as above but with tabs shown; the actions are still empty.
     */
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
