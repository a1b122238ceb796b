/*
 * Builds the entries for a subscription picker from the car list in CarSelectionViewModel, adds a
 * home-power entry when the HOME_POWER flag is on, and passes a pick on to a SelectorListener.
 * Feature flags are read once at construction, so later flag changes are not seen by an instance.
 * activate and deactivate add and remove carsObserver on selectedCar, so calls should be paired.
 */
package app.content

import android.content.Context
import androidx.lifecycle.k_2
import app.analytics.UserSettings
import app.carselect.CarSelectionViewModel
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import dialog.BaseViewModel
import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem
import dk.ixvovo.bright.profile.model.getProductNameElseGo
import org.koin.core.component.get

class SubscriptionSelector(
) : BaseViewModel() {

    private val context: Context by lazy { get() }
    val viewModel: CarSelectionViewModel by lazy { get() }
    private val settings: UserSettings by lazy { get() }

    val showCleverPower: Boolean
    val showHint: Boolean

    init {
        val featureFlags: FeatureFlagManager by lazy { get() }
        showCleverPower = featureFlags.isEnabled(FeatureFlagDefaults.HOME_POWER)
        showHint = featureFlags.isEnabled(FeatureFlagDefaults.SUBSCRIPTION_SELECTOR_HINT)
    }

    @JvmField var selectedSubscriptionId: String = ""
    var listener: SelectorListener? = null

    /**
     * The same observer instance must be used for both observeForever and removeObserver, or
     * removal has no effect.
     */
    val carsObserver = k_2(this, 20)

    override fun activate() {
        super.activate()
        viewModel.selectedCar.observeForever(carsObserver)
    }

    override fun deactivate() {
        super.deactivate()
        viewModel.selectedCar.removeObserver(carsObserver)
    }

    fun buildSubscriptionItems(): List<SubscriptionSelectorItem> {
        // A car is marked selected only when its id matches selectedSubscriptionId and the power
        // entry is not the active one. With the flag on and the power profile chosen, no car is
        // marked even if its id matches.
        val items = viewModel.carList.value.orEmpty().map {
            SubscriptionSelectorItem(
                it.subscriptionId,
                getProductNameElseGo(it.subscription, context),
                it.carName,
                it.imageUrl,
                false,
                (!isCleverPowerEnabled() || !showCleverPower) && it.subscriptionId == selectedSubscriptionId
            )
        }
        // With the flag off, only car entries are returned, and the stored power-profile choice
        // does not affect which car is marked.
        if (!showCleverPower)
            return items

        return items + SubscriptionSelectorItem(
            "clever_power",
            "Acme Power",
            "Sample Street 1",
            null,
            true,
            isCleverPowerEnabled()
        )
    }

    /**
     * The selector's pick: the home-power entry shows the power profile; a car's subscription selects that car
     * and shows the car profile.
     */
    fun selectSubscription(subscriptionId: String) {
        // This id must equal the one given to the power entry in buildSubscriptionItems.
        if (subscriptionId == "clever_power") {
            listener?.confirmChange(true) {}
        } else {
            // For a car, the selection itself runs only through the callback, so it happens only
            // when the listener invokes it.
            listener?.cancelChange(true) { viewModel.selectSubscription(subscriptionId) }
        }
    }

    /**
     * Read from settings on every call, unlike the feature flags, which are cached in init.
     */
    fun isCleverPowerEnabled(): Boolean =
        settings.wasPowerProfileSelected

    interface SelectorListener {
        fun confirmChange(payAsYouCharge: Boolean, listener: () -> Unit)
        fun cancelChange(payAsYouCharge: Boolean, listener: () -> Unit)
    }

}
