/*
 * Shows the roaming map new-feature hint when the fragment reports it visible, using the same
 * overlay, two second wait and state check as the quick charge hint. This function does not read
 * hasShownRoamingMapNewFeature itself; it only sets it once the hint is allowed.
 */
package app.map.ui

import androidx.navigation.fragment.findNavController
import dk.ixvovo.app.R
import androidx.navigation.fragment.DialogFragmentNavigator
import dk.ixvovo.bright.map.MapFragment
import kotlinx.coroutines.delay

suspend fun showRoamingNewFeature(fragment: MapFragment) {
    if (fragment.isRoamingFeatureVisible) {
        fragment.setOverlayVisible(true)
        delay(2_000)
        val currentDestIsDialog =
            (fragment.findNavController().currentDestination is DialogFragmentNavigator.Destination)
        if (listOf(R.id.selected, R.id.unselected).contains(fragment.motionLayout?.currentState) && !currentDestIsDialog) {
            fragment.roamingImage?.let {
                fragment.showNewFeature(
                    it,
                    fragment.getString(R.string.new_feature_roaming_map_title),
                    fragment.getString(R.string.new_feature_roaming_map_description)
                )
            }

            val userSettings = fragment.userSettings
            userSettings.hasShownRoamingMapNewFeature = true
        }
        // The overlay is hidden after a short pause in both branches, whether or not the hint was
        // shown.
        delay(300)
        fragment.setOverlayVisible(false)
    }
}

/**
 * The launch-block form of showRoamingNewFeature, as callers pass it to launch:
 * ShowRoamingNewFeature(args.., null). The trailing continuation argument is unused.
 */
class ShowRoamingNewFeature(
    private val fragment: MapFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * Ignores the scope and delegates directly.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        showRoamingNewFeature(fragment)
    }
}
