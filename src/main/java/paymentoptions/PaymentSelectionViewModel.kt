/*
 * Drives a payment-option picker: repository option lists are filtered by what the payment
 * provider accepts and by subscription rules, given price descriptions, then published to an
 * observable list and the adapter. A first click opens the picker, and a click while it is open
 * closes it through closePaymentSelector, which records the choice in the repository and
 * re-enables the picker after short delays. isReady is false while an update looks up prices.
 * observePaymentOptions must be called with a lifecycle owner before repository changes reach this
 * view model.
 */
package paymentoptions

import android.annotation.SuppressLint
import android.content.Context
import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayPaymentOption
import dk.ixvovo.bright.payment_options.model.asPriceString
import app.content.ProfileManager
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import app.station.PaymentOptionAdapter
import app.binding.ImageBinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import payment.PaymentProvider

class PaymentSelectionViewModel(
    private val eligibilityChecker: PaymentProvider?,
    private val chargePointId: String = "",
    private val connectorId: String = "",
    private val subscriptionsEnabled: Boolean = false
) : BaseViewModel() {

    private val uiState: ProfileManager by inject()

    private val paymentOptionsStore: PaymentOptionsRepository by inject()
    /**
     * Null when there is no eligibilityChecker.
     */
    @JvmField val chargePointSession: ImageBinder? = eligibilityChecker?.getCheckoutConfiguration()

    @JvmField val adapter = ObservableField(PaymentOptionAdapter(this).apply {
        setHasStableIds(true)
    })

    @JvmField val isPickerOpen = ObservableBoolean(false)
    @JvmField val isSelectorEnabled = ObservableBoolean(true)
    val isReady = MutableLiveData(false)

    @JvmField val paymentOptions = ObservableArrayList<DisplayPaymentOption>()
    fun getPaymentOptions(): ObservableArrayList<DisplayPaymentOption> = paymentOptions
    private var priceText: String? = null
    var canOpenSelector = true
    @JvmField val selectedOption = ObservableField<DisplayPaymentOption>()
    /**
     * Same ObservableBoolean instance as isPickerOpen, so setting either one changes both.
     */
    val isSelectorOpen = isPickerOpen
    @JvmField val isProcessing = MutableLiveData(false)
    /** Set while a remote start's payment is under way (copied from RemoteChargingViewModel). */
    val selectionStarted = ObservableBoolean(false)
    @JvmField val isEnabled = ObservableBoolean(true)
    private val featureFlagManager: FeatureFlagManager by inject()
    /**
     * Read once at construction, so later flag changes do not affect filtering.
     */
    private val isFeatureFlagEnabled =
        ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.subscriptionPaymentOptions))


    @SuppressLint("NotifyDataSetChanged")
    fun closePaymentSelector(option: DisplayPaymentOption?, shouldSelect: Boolean) {
        // Falls back to the repository's current selection when option is null, and does nothing
        // at all if neither gives an id.
        val id = option?.id ?: paymentOptionsStore.getSelectedPaymentOption()?.id ?: return
        viewModelScope.launch {
            if (shouldSelect) {
                val curr = paymentOptionsStore.paymentOptions.value ?: emptyList()
                val hasFlatRate = curr.any { it.flatRate }
                // Flat-rate options take precedence: subscriptions only count when the list has no
                // flat-rate option.
                val hasSubscription = !hasFlatRate && curr.any { it.isSubscription }

                // Example: with flat-rate A and plain B in the list, choosing B gives false and
                // choosing A gives true. With neither kind present it is always true.
                val shouldShowButton = when {
                    hasFlatRate -> curr.find { it.id == id }?.flatRate == true
                    hasSubscription -> curr.find { it.id == id }?.isSubscription == true
                    else -> true
                }

                paymentOptionsStore.selectPaymentOption(id, shouldShowButton)
            }
            adapter.get()?.selectOption(id)
            isSelectorOpen.set(false)

            // isProcessing and isSelectorEnabled are restored 200 ms after closing, and the
            // adapter is refreshed 300 ms after that, 500 ms in total.
            delay(200)
            isProcessing.value = false
            isSelectorEnabled.set(true)

            // Refresh the list once the selector has closed
            delay(300)
            adapter.get()?.notifyDataSetChanged()
        }
    }

    /**
     * Each emission starts its own coroutine in viewModelScope, so pending updates end when the
     * view model is cleared.
     */
    private val observer = Observer<List<DisplayPaymentOption>> { newPaymentOptions ->
        viewModelScope.launch { updatePaymentOptions(newPaymentOptions) }
    }

    fun observePaymentOptions(lifecycleOwner: LifecycleOwner) {
        paymentOptionsStore.paymentOptions.observe(lifecycleOwner, observer)
    }

    val appContext: Context by inject()

    fun onPaymentOptionClicked(option: DisplayPaymentOption?) {
        if (option == null) {
            return
        }
        // With zero or one option there is nothing to choose, so clicks are ignored.
        if (paymentOptions.size <= 1) {
            return
        }

        // When closed, the click opens the picker, disables it and marks processing, unless
        // canOpenSelector is false. When open, the click selects the option and closes the picker.
        if (!isSelectorOpen.get()) {
            if (canOpenSelector) {
                isSelectorEnabled.set(false)
                isSelectorOpen.set(true)
                isProcessing.value = true
            } else {
                return
            }
        } else {
            closePaymentSelector(option, true)
        }
    }

    suspend fun refreshPaymentOptions() {
        // Does nothing while the repository has no option list yet.
        updatePaymentOptions(paymentOptionsStore.paymentOptions.value ?: return)
    }

    private suspend fun updatePaymentOptions(newPaymentOptions: List<DisplayPaymentOption>) {
        withContext(Dispatchers.Main.immediate) { isReady.value = false }

        // Keep only the methods the payment provider accepts
        val eligibleOptions = newPaymentOptions.filter {
            val paymentMethod = it.paymentMethod
            val modalObject = paymentMethod?.modelObject
            val googlePayMethod = modalObject as? PaymentMethod
            // An option is kept unless the check returns false, so every option passes when there
            // is no eligibilityChecker.
            eligibilityChecker?.isGooglePayAvailable(googlePayMethod) != false
        }
            .filter {
                // A subscription option is dropped only when subscriptionsEnabled is true and the
                // feature flag is off.
                if (isFeatureFlagEnabled.get() || !subscriptionsEnabled || !it.isSubscription) {
                    return@filter true
                }
                return@filter false
            }

        // When priceText is set, it replaces the per-kWh text built from the charge point's price.
        // A missing price leaves the price part of the formatted string empty.
        val flatRateString = priceText ?: String.format(
            appContext.getString(R.string.payment_method_price_per_kwh),
            paymentOptionsStore.getPriceFromChargePointId(chargePointId, connectorId)
                ?.let { it.asPriceString() }.orEmpty()
        )
        // Flat-rate options keep their description. Subscriptions get their own price looked up by
        // option id, and all other options share the per-kWh text. onEach returns the same list,
        // which also then receives.
        eligibleOptions.onEach { option ->
            if (!option.flatRate) {
                if (option.isSubscription) {
                    val price = paymentOptionsStore.getSubscriptionPrice(
                        chargePointId,
                        connectorId,
                        option.id
                    ).orEmpty()
                    option.setDescriptionWithPrice(price)
                } else {
                    option.setDescriptionWithPrice(flatRateString)
                }
            }
        }.also {
            // Cleared only here, after the suspending price lookups, so two updates in a row
            // cannot both add their options.
            paymentOptions.clear()
            paymentOptions.addAll(it)
            adapter.get()?.options = it
        }

        val newSelectedOptionID = paymentOptionsStore.selectedOptionId.value

        // Prefers the repository's selected id and falls back to the first option. If the list is
        // empty, the result is null and nothing is selected.
        val selectedOption =
            paymentOptions.firstOrNull { it.id == newSelectedOptionID }
                ?: paymentOptions.firstOrNull()

        selectedOption?.also { adapter.get()?.selectOption(it.id) }

        // Matches the click guard: the picker is enabled only with two or more options.
        isSelectorEnabled.set(paymentOptions.size > 1)

        // LiveData values must be set on the main thread. Immediate dispatch skips the hop when
        // the update is already running there.
        withContext(Dispatchers.Main.immediate) { isReady.value = true }
    }

    /**
     * The launch-block form of the options observer, as the dispatcher passes it to launch:
     * PaymentOptionsObserverCoroutine(viewModel, options, null). The continuation is unused.
     */
    class PaymentOptionsObserverCoroutine(
        private val viewModel: PaymentSelectionViewModel,
        private val options: List<DisplayPaymentOption>,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Runs the same update that the options observer launches for each emission.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            viewModel.updatePaymentOptions(options)
        }
    }
}
