package app.content

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.carselect.CarSelectionViewModel
import app.featureflags.defaults.FeatureFlagDefaults
import dialog.BaseViewModel
import dk.ixvovo.bright.garage.model.TokenItem
import featureflags.FeatureFlagManager
import org.koin.core.component.inject

class AccountViewModel : BaseViewModel() {

    interface Navigator {
        fun onClose()
        fun onItemSelected(origin: String)
        fun openSubscriptionSelector()
    }

    private val ctx: Context by inject()
    private val sessionSource: CarSelectionViewModel by inject()
    private val featureFlags: FeatureFlagManager by inject()

    val name = ObservableField<String>()
    val email = ObservableField<String>()
    val phone = ObservableField<String>()

    val loadingLabel = ObservableBoolean(false)
    val errorState = ObservableBoolean(false)
    val termsState = ObservableBoolean(false)

    /**
     * The flag is read once at construction and not refreshed afterwards.
     */
    val tokenFeatureEnabled = ObservableBoolean(
        featureFlags.isEnabled(FeatureFlagDefaults.TOKEN_FEATURE)
    )

    val tokenList = ObservableField<List<TokenItem>>(emptyList())
    val tokenLabel = ObservableField<String>()

    var searchValue: String = ""
    var tabIndex = 0

    var window: Navigator? = null

    var primaryText: String? = null
    var secondaryText: String? = null

    override fun activate() {
        super.activate()
        // Each observer added here must be removed in deactivate, because observeForever has no
        // lifecycle to do it.
        sessionSource.selectionEvents.observeForever(termsObserver)
        sessionSource.loadingEvents.observeForever(sessionObserver)
    }

    override fun deactivate() {
        super.deactivate()
        sessionSource.selectionEvents.removeObserver(termsObserver)
        sessionSource.loadingEvents.removeObserver(sessionObserver)
    }

    /**
     * Property initialisers run during construction, so both observers exist before activate can
     * be called even though they are declared later.
     */
    private val sessionObserver = androidx.lifecycle.k_2(this, 18)
    private val termsObserver = t.x_2(this, 14)
}
