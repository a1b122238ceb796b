package app.content

import android.content.Context
import android.net.Uri
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import app.carselect.CarSelectionViewModel
import app.featureflags.defaults.FeatureFlagDefaults
import androidx.lifecycle.Observer
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayCar
import dk.ixvovo.bright.garage.model.TokenItem
import dk.ixvovo.bright.profile.model.getProductNameElseGo
import featureflags.FeatureFlagManager
import org.koin.core.component.inject

class AccountViewModel : BaseViewModel() {

    interface Navigator {
        /** The edit action of the car card. */
        fun onClose() = onEditCarClicked()
        fun onItemSelected(origin: String) {}
        fun openSubscriptionSelector()
        fun onSubscriptionSelected(subscriptionId: String)
        fun onEditCarClicked()
    }

    val contextLazy = inject<Context>()
    private val ctx: Context by contextLazy
    private val sessionSource: CarSelectionViewModel by inject()
    @JvmField val featureFlagsLazy = inject<FeatureFlagManager>()
    private val featureFlags: FeatureFlagManager by featureFlagsLazy

    @JvmField val nameText = ObservableField<String>()
    @JvmField val emailText = ObservableField<String>()
    /** The selected car's image URL. */
    @JvmField val phoneText = ObservableField<String>()

    /** Set when there is more than one car or key to choose between. */
    @JvmField val loadingVisible = ObservableBoolean(false)
    val errorVisible = ObservableBoolean(false)
    val termsAccepted = ObservableBoolean(false)

    /**
     * The flag is read once at construction and not refreshed afterwards.
     */
    val tokenFeatureEnabled = ObservableBoolean(
        featureFlags.isEnabled(FeatureFlagDefaults.TOKEN_FEATURE)
    )

    val tokens = ObservableField<List<TokenItem>>(emptyList())
    val tokenText = ObservableField<String>()

    /** Subscription id of the car shown. */
    var searchQuery: String = ""
    /** Scroll position, kept across view re-creation. */
    @JvmField var tabIndex = 0
    var scrollRange = 0

    var navigator: Navigator? = null

    /** Car id of the car shown. */
    var userEmail: String? = null
    /** Product id of the shown car's subscription. */
    var navisionId: String? = null

    fun updateScrollRange(range: Int) {
        scrollRange = range
        if (tabIndex > range) tabIndex = maxOf(range, 0)
    }

    override fun activate() {
        super.activate()
        // Each observer added here must be removed in deactivate, because observeForever has no
        // lifecycle to do it.
        sessionSource.selectedCar.observeForever(termsObserver)
        sessionSource.carList.observeForever(sessionObserver)
    }

    override fun deactivate() {
        super.deactivate()
        sessionSource.selectedCar.removeObserver(termsObserver)
        sessionSource.carList.removeObserver(sessionObserver)
    }

    /**
     * Property initialisers run during construction, so both observers exist before activate can
     * be called even though they are declared later.
     */
    private val sessionObserver = androidx.lifecycle.k_2(this, 18)
    private val termsObserver = Observer<DisplayCar?> { car -> onCarChanged(car) }

    /** Shows the selected car: names, image, keys; only when its subscription or car id changed. */
    private fun onCarChanged(car: DisplayCar?) {
        if (car == null || (searchQuery == car.subscriptionId && userEmail == car.carId)) return
        searchQuery = car.subscriptionId
        navisionId = car.subscription?.navisionId
        userEmail = car.carId
        nameText.set(car.carName)
        emailText.set(getProductNameElseGo(car.subscription, ctx))
        val heightPx = ctx.resources.getDimensionPixelSize(R.dimen.unitx8)
        // A blank image URL leaves the previous image untouched; otherwise the height goes in as "h".
        if (car.imageUrl.isNotBlank()) {
            phoneText.set(Uri.parse(car.imageUrl).buildUpon().appendQueryParameter("h", heightPx.toString()).build().toString())
        }
        tokenFeatureEnabled.set(car.isAppProfileCar)
        navigator?.onSubscriptionSelected(car.subscriptionId)
        val keys = car.subscription?.idTokens?.map {
            TokenItem(it.externalId, it.subscriptionId, ctx.getString(R.string.garage_coverage_key_label), it.idTag, true)
        } ?: emptyList()
        tokens.set(keys)
        tokenText.set(
            if (keys.isNotEmpty()) ctx.resources.getQuantityString(R.plurals.car_details_keys_description, keys.size, keys.size)
            else ctx.getString(R.string.car_details_key_description_no_keys)
        )
    }
}
