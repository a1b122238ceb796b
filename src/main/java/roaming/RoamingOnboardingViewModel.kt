/*
 * Holds the state for the roaming onboarding screen: Context and UserSettings resolved from Koin,
 * the item adapter, observable operator and message text, a close flag, an operator-config flag,
 * and an optional close callback.
 */
package roaming

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.analytics.UserSettings
import app.featureflags.defaults.FeatureFlagDefaults
import dialog.BaseViewModel
import featureflags.FeatureFlagManager
import org.koin.core.component.get

class RoamingOnboardingViewModel(
) : BaseViewModel() {

    /**
     * Resolved from Koin on first access rather than at construction.
     */
    val context: Context by lazy { get() }
    val roamingService: UserSettings by lazy { get() }
    val adapter = RoamingOnboardingAdapter()

    private val featureFlagManager: FeatureFlagManager by lazy { get() }

    @JvmField val operatorLiveData = ObservableField<String>()
    @JvmField val messageLiveData = ObservableField<String>()

    @JvmField val closeEvent = ObservableBoolean()
    /**
     * This is evaluated during construction, which forces the lazy featureFlagManager, so Koin
     * must be ready when the view model is created. The flag is read once and later changes are
     * not reflected.
     */
    val operatorConfig = ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.OPERATOR_CONFIG))

    @JvmField var closeListener: CloseListener? = null

    interface CloseListener {
        fun close()
    }
}
