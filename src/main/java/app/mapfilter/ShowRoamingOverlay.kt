/*
 * Shows a one-time new-feature overlay on the roaming views of MapFilterFragment and then records
 * that it was shown. It needs a user token, an unexpired remote feature date and the flag still
 * unset. It suspends during its delays, so it must run in a coroutine.
 */
package app.mapfilter

import android.view.View
import app.extensions.showOverlay
import app.ui.effects.CornerType
import dk.ixvovo.app.R
import dk.ixvovo.bright.map_filter.MapFilterFragment
import kotlinx.coroutines.delay

suspend fun MapFilterFragment.showRoamingOverlay() {
    // A missing config, roaming entry or date counts as expired, so nothing is shown.
    val shouldShowRoamingFeature = viewModel.remoteConfig.getNewFeatureExpirationDates()?.roaming?.time?.let { it > System.currentTimeMillis() } ?: false
    if (!viewModel.userSettings.hasShownRoamingFilterNewFeature && viewModel.authenticationManager.userToken != null &&
        shouldShowRoamingFeature
    ) {
        // The code waits, scrolls to the bottom, then waits again so the overlay is placed after
        // the scroll.
        delay(1000)
        scrollView?.fullScroll(View.FOCUS_DOWN)
        delay(200)
        showOverlay(
            this,
            roamingViews,
            getString(R.string.new_feature_roaming_filter_title),
            getString(R.string.new_feature_roaming_filter_description),
            CornerType.SQUIRCLE,
            null,
            useTooltipPosition = false
        )
        viewModel.userSettings.hasShownRoamingFilterNewFeature = true
    }
}
