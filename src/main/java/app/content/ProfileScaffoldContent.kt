/*
 * Builds the profile screen's Compose tree from a fragment. The outer lambda wraps the screen in
 * the app theme, and the inner one reads the fragment's view model and terms view model. The terms
 * state decides three things: whether a notice section slides in above the customer-service
 * screen, whether the system navigation bar shows, and how much padding that screen gets. The
 * customer-phone flag drives the shimmer. The three click handlers come from reference helpers
 * built on the same view model.
 */
package app.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import dk.ixvovo.bright.profile.ProfileFragment
import app.deeplink.SettingsSection
import app.ui.theme.LocalDimens as LocalDimensions
import app.ui.theme.ThemedContent

class ProfileScaffoldContent(private val profileFragment: ProfileFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        ThemedContent {
            // A new screen object is built on each recomposition and invoked at once.
            ProfileScreenContent(profileFragment)()
        }
    }
}

class ProfileScreenContent(private val profileFragment: ProfileFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        val viewModel = profileFragment.viewModel
        // Collecting the state here makes the screen recompose whenever the terms change.
        val profileConfig by profileFragment.getTermsViewModel().termsState.collectAsState()
        // A null term, or one that lacks PROFILE, is not visible, or has the terms flag off, shows
        // no notice.
        val profileTabEnabled =
            profileConfig?.showInScreens?.contains(SettingsSection.PROFILE) == true && profileConfig?.isVisible == true && profileFragment.getTermsViewModel().acceptTermsEnabled

        // Despite its name, this value only feeds the customer-service screen's shimmer flag.
        val showTopBar by viewModel.enableCustomerPhone.collectAsState()

        val systemUiController = rememberSystemUiController()
        // Keyed on the flag, so the navigation bar's visibility is set again only when the notice
        // appears or disappears. While the notice shows, the bar is hidden.
        LaunchedEffect(profileTabEnabled) {
            systemUiController.isNavigationBarVisible = !profileTabEnabled
        }

        Column {
            AnimatedVisibility(visible = profileTabEnabled) {
                // The notice is passed the nullable config and is drawn inside the animated
                // visibility scope.
                ProfileSectionContent(profileConfig, profileFragment)(this)
            }

            val backButtonRef = HandleBackReference(viewModel = viewModel)
            val callSupportRef = HandleCallSupportRef(viewModel = viewModel)
            val settingsRef = HandleSettingsRef(viewModel = viewModel)

            // With the bar hidden, no inset padding is added. Otherwise the content is pushed
            // above the navigation bar.
            val modifier = Modifier
                .run { if (profileTabEnabled) this else this.navigationBarsPadding() }

            // A shown notice gets one unit of top gap; otherwise the gap is half a unit.
            val topPadding =
                if (profileTabEnabled) {
                    LocalDimensions.current.unit * 1
                } else {
                    LocalDimensions.current.unit * 0.5f
                }

            // The back-button reference is wired to the map click.
            CustomerServiceScreen(
                modifier = modifier
                    .padding(top = topPadding)
                    .padding(horizontal = LocalDimensions.current.unit * 1),
                showShimmer = showTopBar,
                onMapClicked = backButtonRef,
                onCustomerServiceClicked = callSupportRef,
                onSettingsClicked = settingsRef,
            )
        }
    }
}
