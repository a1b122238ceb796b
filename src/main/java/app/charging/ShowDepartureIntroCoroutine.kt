package app.charging

import android.view.View
import androidx.core.view.ViewCompat
import app.ui.effects.NewFeatureView as NewFeatureViewData
import app.ui.showNewFeatures
import dk.ixvovo.bright.io.IOBoxConfigFragment
import kotlinx.coroutines.delay

/**
 * Shows the departure and amount intros unless the stored flag says they were shown. It reads and
 * attaches to fragment views after a delay, so it must resume on the main thread.
 */
suspend fun showDepartureIntroCoroutine(fragment: IOBoxConfigFragment) {
    /**
     * When we show the new feature intro, we save it's state to user settings. That way, we can
     * decide here if we need to show it or not. Let's check if the user has seen it already.
     */
    val settings = fragment.settingsService.value

    // Returning before the delay means users who already saw the intro are not kept waiting.
    if (settings.hasShownIO2NewFeature) {
        return
    }

    /**
     * We add a small delay before showing the intro.
     */
    delay(1000L)


    /**
     * Check if the views are laid out. If they are, show the intro. If not, set a layout
     * change listener and wait until the views are laid out before we show the intro.
     */
    if (fragment.scheduleButton.run { (ViewCompat.isLaidOut(this) && !isLayoutRequested) }) {
        // This branch and the listener below build the same two steps, so change them together.
        val newFeatures = arrayOf(
            NewFeatureViewData(
                listOf(fragment.scheduleButton),
                fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_departure_intro_title),
                fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_departure_intro_description)
            ),
            NewFeatureViewData(
                listOf(fragment.rangeButton),
                fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_amount_intro_title),
                fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_amount_intro_description)
            )
        )

        /**
         * We have a helper method for displaying these types of feature intros.
         */
        fragment.showNewFeatures(newFeatures.asList())

        /**
         * Save to user settings that we have now shown the new feature. This way, we can
         * avoid showing the intro again in the future.
         */
        fragment.settingsService.value.hasShownIO2NewFeature = true
        // Returning here keeps the listener from also being added, which would show the intro
        // twice.
        return
    }

    // The flag is only set once a layout change fires. If none happens, the intro stays unshown
    // and is tried again on the next call.
    fragment.scheduleButton.addOnLayoutChangeListener(object :
        View.OnLayoutChangeListener {
        override fun onLayoutChange(
            view: View,
            left: Int,
            top: Int,
            right: Int,
            bottom: Int,
            oldLeft: Int,
            oldTop: Int,
            oldRight: Int,
            oldBottom: Int
        ) {
            // The listener removes itself first so that later layout passes cannot show the intro
            // again.
            view.removeOnLayoutChangeListener(this)

            val newFeatures = arrayOf(
                NewFeatureViewData(
                    listOf(fragment.scheduleButton),
                    fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_departure_intro_title),
                    fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_departure_intro_description)
                ),
                NewFeatureViewData(
                    listOf(fragment.rangeButton),
                    fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_amount_intro_title),
                    fragment.getString(dk.ixvovo.app.R.string.smart_charging_configurator_amount_intro_description)
                )
            )

            /**
             * We have a helper method for displaying these types of feature intros.
             */
            fragment.showNewFeatures(newFeatures.asList())

            /**
             * Save to user settings that we have now shown the new feature. This way, we can
             * avoid showing the intro again in the future.
             */
            fragment.settingsService.value.hasShownIO2NewFeature = true
        }
    })
}
