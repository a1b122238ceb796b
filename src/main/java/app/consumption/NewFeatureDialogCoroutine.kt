/*
 * Coroutine body that waits one second, then highlights two features on the consumption screen:
 * the total consumption view and the time-period tabs. It records in the feature flags that these
 * were shown. After a further 300 ms it hides disableTouchOverlay and disables the back-press
 * callback.
 */
package app.consumption

import android.view.View
import app.ui.showNewFeatures
import app.ui.effects.CornerType
import app.ui.effects.NewFeatureViewData
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.ConsumptionFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class NewFeatureDialogCoroutine(
    val owner: ConsumptionFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)

        val highlightView: View? = (owner.provideViewModel() as ConsumptionViewModel).highlightTarget.view
        val totalViews = listOf(owner.totalConsumptionView)
        val totalTitle = owner.getString(R.string.new_feature_consumption_total_kwh_title)
        val totalDescription = owner.getString(R.string.new_feature_consumption_total_kwh_description)
        val totalFeature = NewFeatureViewData(totalViews, totalTitle, totalDescription)

        // The highlight target is optional; when its view is null, only the tab layout is
        // outlined.
        val periodViews: List<View> = if (highlightView != null) {
            listOf(owner.tabLayout, highlightView)
        } else {
            listOf(owner.tabLayout)
        }
        val periodTitle = owner.getString(R.string.new_feature_consumption_time_period_title)
        val periodDescription = owner.getString(R.string.new_feature_consumption_time_period_description)
        val periodFeature = NewFeatureViewData(periodViews, periodTitle, periodDescription, CornerType.SQUIRCLE, 0.0f)

        owner.showNewFeatures(listOf(totalFeature, periodFeature))
        // The flag is set as soon as the features are shown, before the second delay.
        owner.featureFlags.hasShownConsumptionNewFeature = true

        delay(300L)

        owner.disableTouchOverlay.visibility = View.GONE
        owner.backPressedCallback.isEnabled = false
    }
}
