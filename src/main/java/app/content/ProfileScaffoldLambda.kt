package app.content

import androidx.compose.runtime.Composable
import dk.ixvovo.bright.profile.EMobilityProfileFragment
import app.ui.theme.ThemedContent

class ProfileScaffoldLambda(private val fragment: EMobilityProfileFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The content is wrapped in ThemedContent with false as its first argument.
            ThemedContent(false) {
                ProfileContentLambda(fragment)()
            }
    }
}
