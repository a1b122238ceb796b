/*
 * Shows the quick charge new-feature hint once, behind a temporary overlay, for a signed-in user
 * with a visible profile while the remote-config expiry is still ahead. The launch-block class
 * just forwards to the suspend function.
 */
package app.map.ui

import androidx.navigation.fragment.findNavController
import dk.ixvovo.app.R
import androidx.navigation.fragment.DialogFragmentNavigator
import dk.ixvovo.bright.map.MapFragment
import kotlinx.coroutines.delay

suspend fun showQuickChargeNewFeature(fragment: MapFragment) {
    // A missing config or expiry gives false via == true; an expiry of 1000 ms with the clock at
    // 2000 ms also gives false.
    val showFeature = with(fragment.viewModel) {
        isSignedIn() && profileVisible.get() && fragment.remoteConfigManager.getNewFeatureExpirationDates()?.quickCharge?.let {
            it.time > System.currentTimeMillis()
        } == true
    }
    val userSettings = fragment.userSettings

    if (!userSettings.hasShownQuickChargeNewFeature && showFeature) {
        fragment.setOverlayVisible(true)
        delay(2_000)
        val currentDestIsDialog = (fragment.findNavController().currentDestination is DialogFragmentNavigator.Destination)
        // The hint needs the motion layout in a selected or unselected state and no dialog on top
        // after the wait; the flag is then set even if quickChargeImage is null.
        if (listOf(R.id.selected, R.id.unselected).contains(fragment.motionLayout?.currentState) && !currentDestIsDialog) {
            fragment.quickChargeImage?.let {
                fragment.showNewFeature(
                    it,
                    fragment.getString(R.string.new_feature_quick_charge_title),
                    fragment.getString(R.string.new_feature_quick_charge_description)
                )
            }

            userSettings.hasShownQuickChargeNewFeature = true
        }
        delay(300)
        fragment.setOverlayVisible(false)
    }
}

/**
 * The launch-block form of showQuickChargeNewFeature, as callers pass it to launch:
 * ShowQuickChargeNewFeature(args.., null). The trailing continuation argument is unused.
 */
class ShowQuickChargeNewFeature(
    private val fragment: MapFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        showQuickChargeNewFeature(fragment)
    }
}
