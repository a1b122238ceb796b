/*
 * Composes the profile screen body from two collected states: the power profile's terms and the
 * car profile's toggle. The terms decide whether the header is visible, and that flag keys a
 * remembered system UI effect. A Column then shows the animated header above the home screen row,
 * whose top spacing and status bar inset depend on the same flag. Each change in either state
 * recomposes and repeats this whole path.
 */
package app.content

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.google.accompanist.systemuicontroller.rememberSystemUiController
import app.deeplink.SettingsSection
import app.deeplink.Term
import dk.ixvovo.bright.profile.EMobilityProfileFragment
import app.ui.theme.LocalDimens

class ProfileContentLambda(private val fragment: EMobilityProfileFragment) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
            // --- Power profile observation & visibility logic ---
            val powerProfileState = fragment.getPowerProfileViewModel().termsState.collectAsState()
            // The nullable cast lets a missing term reach the check below, which hides the header
            // in that case.
            val value = powerProfileState.value as Term?
            val carState = fragment.getCarProfileViewModel().isToggled.collectAsState()
            // Evaluate visibility conditions
            var profileVisibility = true

            // The header is hidden when there is no term, when PROFILE is not among its screens,
            // or when visible or isProfileEnabled is exactly false.
            if (value == null ||
                !value.showInScreens.contains(SettingsSection.PROFILE) ||
                value.isVisible == false ||
                fragment.getPowerProfileViewModel().acceptTermsEnabled == false
            ) {
                profileVisibility = false
            }

            // --- System UI effect keyed on visibility ---
            val colors = rememberSystemUiController()
            // A new SystemUiUpdateEffect is built when the controller or the visibility changes.
            val forwardBlock = remember(colors, profileVisibility) {
                SystemUiUpdateEffect(colors, profileVisibility)
            }

            // Both keys restart the effect, so the newly remembered block runs again each time
            // visibility flips.
            LaunchedEffect(profileVisibility, forwardBlock)

            val currentFragment = fragment
            var viewModifier: Modifier = Modifier

            // --- Column layout node ---
            Column {
            // The header content is invoked with the AnimatedVisibilityScope as its receiver, so
            // it animates in and out with the flag.
            AnimatedVisibility(
                visible = profileVisibility,
                content = { AnimatedFeedContent(value, currentFragment)(this) },
            )

            // The toggle state is the news view model's unread badge.
            val toggleInitial = carState.value as Boolean

            // All three handlers wrap the same car profile view model and are passed to HomeScreen
            // after the toggle, in this order; they are rebuilt on every recomposition.
            var composeOn = HandleMapFunction(currentFragment.getCarProfileViewModel())
            val composeOff = HandleNewsFeedFunction(currentFragment.getCarProfileViewModel())
            var composeExtra = HandleSettingsFunction(currentFragment.getCarProfileViewModel())

            val spacerArrangement = IfTrueModifierLambda

            // Only the hidden-header case adds the status bar inset, before the top padding is
            // appended below.
            if (!profileVisibility) {
                viewModifier = spacerArrangement.invoke(viewModifier)
            }
            // With a 16dp unit, a visible header gives 16dp of top padding; a hidden one gives the
            // status bar inset plus 8dp.
            val spacerModifier: Modifier =
                if (profileVisibility) {
                    LocalDimens.current.unit * 1
                } else {
                    LocalDimens.current.unit * 0.5f
                }.let { heightDp ->
                    viewModifier.padding(top = heightDp)
                }

            // The same one-unit margin pads both the left and right sides of the home row.
            val endMargin = LocalDimens.current.unit * 1

            HomeScreen(
                spacerModifier.padding(horizontal = endMargin),
                toggleInitial,
                composeOn,
                composeOff,
                composeExtra,
            )
            }
    }
}
