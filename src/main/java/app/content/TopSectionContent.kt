package app.content

import androidx.compose.foundation.layout.Row
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import dk.ixvovo.app.R
import dk.ixvovo.bright.profile.ProfileFragment
import menu.MenuTab
import menu.MenuTabConfig

/**
 * The profile's tab bar: one button per visible tab. The profile tab is the screen itself; the
 * settings tab opens the settings.
 */
@Composable
fun TopSectionContent(
    topAppBarContent: MenuTabConfig?,
    fragment: ProfileFragment,
) {
    Row {
        topAppBarContent?.visibleTabs?.forEach { tab ->
            when (tab) {
                MenuTab.PROFILE -> TextButton(onClick = {}) { Text(stringResource(R.string.profile_tab)) }
                MenuTab.SETTINGS -> TextButton(onClick = fragment::onRefresh) { Text(stringResource(R.string.settings_title)) }
            }
        }
    }
}
