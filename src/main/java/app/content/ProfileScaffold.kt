package app.content

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.findFragment
import dk.ixvovo.bright.profile.EMobilityProfileFragment

/**
 * The e-mobility profile's top section: the terms notice and the row of map, news feed and settings buttons
 * (ProfileScaffoldLambda), for the fragment whose view holds this composition.
 */
@Composable
fun ProfileScaffold() {
    ProfileScaffoldLambda(LocalView.current.findFragment<EMobilityProfileFragment>())()
}
