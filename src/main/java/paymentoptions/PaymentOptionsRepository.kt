package paymentoptions

import android.content.Context
import androidx.lifecycle.MutableLiveData
import api.PriceApi
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.config.RemoteConfigManager
import app.content.ProfileManager
import app.core.createOptionId
import app.featureflags.defaults.FeatureFlagDefaults
import app.location.MapRepository
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.DisplayPaymentOption
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.payment_options.model.CreditCardPaymentMethod
import dk.ixvovo.bright.payment_options.model.GooglePayPaymentMethod
import dk.ixvovo.bright.payment_options.model.IdTokenPaymentMethod
import dk.ixvovo.bright.payment_options.model.PaymentOptionType
import dk.ixvovo.bright.payment_options.model.SelectedPaymentMethod
import dk.ixvovo.bright.payment_options.model.StoredCardPaymentMethod
import dk.ixvovo.bright.payment_options.model.asPriceString
import dk.ixvovo.bright.payment_options.model.getHighestPrioritySubscription
import dk.ixvovo.bright.payment_options.model.getSubscriptionPaymentOptionId
import payment.PaymentRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.withContext
import logging.AppLogger
import featureflags.FeatureFlagManager

/**
 * Keeps the list of payment options shown to the user and which one is selected, built from the
 * user's subscriptions and the payment methods fetched through PaymentRepository. The list is
 * loaded once by updatePaymentOptions and then reused. The selection is kept in two places:
 * selectedOptionId holds it for this session, and appPreferences holds it across launches when a
 * choice is permanent. Each new subscription list from profileManager reselects the
 * highest-priority subscription. Price lookups pick the first or second value of the pair from
 * getCoordinates, depending on whether the charge point counts as ultra.
 */
class PaymentOptionsRepository(
        internal val authenticationManager: AuthenticationManager,
        private val appContext: Context,
        internal val priceApi: PriceApi,
        private val paymentRepository: PaymentRepository,
        private val remoteConfigManager: RemoteConfigManager,
        val appPreferences: UserSettings,
        private val mapRepository: MapRepository,
        private val profileManager: ProfileManager,
        private val featureFlagManager: FeatureFlagManager,
) {
    /**
     * Stays null until updatePaymentOptions succeeds for the first time. Later calls see a
     * non-null value and return early, so the list is never refreshed after that.
     */
    val paymentOptions = MutableLiveData<List<DisplayPaymentOption>>()
    /**
     * Starts from the choice stored in preferences, so a permanent selection from an earlier run
     * is restored before any options load.
     */
    val selectedOptionId = MutableLiveData(appPreferences.selectedPaymentOption)
    /**
     * getCoordinates uses the cached pair only when both latitude and longitude are non-null. A
     * single null value makes it go through PaymentChargeSessionLogic instead.
     */
    var latitude: Double? = null
    var longitude: Double? = null

    /**
     * observeForever has no lifecycle owner, so the observer stays registered for the life of this
     * object. LiveData allows this call only on the main thread, so the repository must be built
     * there.
     */
    init {
        // The list is copied into an ArrayList because selectHighestPriorityOption takes that
        // type. A null emission changes nothing.
        profileManager.subscriptionsLiveData.observeForever { subscriptions ->
            subscriptions?.let { selectHighestPriorityOption(ArrayList(it)) }
        }
    }

    // The pair's first value is used as the regular price, the second as the ultra price.
    suspend fun getCoordinates(): Pair<Double, Double>? {
        // The fields are copied to locals so that the null check and the Pair use the same values,
        // even if the public vars are changed at the same moment.
        val lat = latitude
        val lon = longitude
        return if (lat != null && lon != null) {
            Pair(lat, lon)
        } else {
            withContext(Dispatchers.IO) {
                PaymentChargeSessionLogic.fetchCoordinates(this@PaymentOptionsRepository)
            }
        }
    }

    /**
     * Finds the location that owns the charge point and the EVSE inside it with the same
     * chargePointId. It returns the second pair value for an ultra EVSE and the first value
     * otherwise.
     */
    suspend fun getPriceFromChargePointId(chargePointId: String, ultraChargePointFilterValues: String): Double? {
        var coordinates = getCoordinates()
        val price = withContext(Dispatchers.IO) {
            mapRepository.findLocationByChargePoint(chargePointId)?.let { location ->
                location.evses.values.firstOrNull { it.chargePointId == chargePointId }?.let { evse ->
                    coordinates?.let { coordinatesHelper ->
                        val priceIncl = if (location.isChargePointUltra(evse.evseId, ultraChargePointFilterValues)) {
                            coordinatesHelper.second
                        } else {
                            coordinatesHelper.first
                        }
                        priceIncl
                    }
                }
            }
        }
        // If the location or EVSE is not found, the price falls back to the first pair value. For
        // example, an unknown chargePointId with a pair of (0.5, 0.7) gives 0.5. The result is
        // null only when no pair is available.
        return price ?: coordinates?.first
    }

    /**
     * Works like getPriceFromChargePointId, but the location is looked up by EVSE id and that id
     * is checked directly for ultra status.
     */
    suspend fun getPriceFromEvseId(evseId: String, ultraChargePointFilterValues: String): Double? {
        var coordinates = getCoordinates()
        val price = withContext(Dispatchers.IO) {
            mapRepository.findLocationByEvseId(evseId)?.let { location ->
                getCoordinates()?.let { coordinatesHelper ->
                    val priceExcl = coordinatesHelper.second
                    val priceIncl = coordinatesHelper.first
                    val isUltra = location.isChargePointUltra(evseId, ultraChargePointFilterValues)
                    if (isUltra) priceExcl else priceIncl
                }
            }
        }
        // When no location matches the EVSE id, the result is the first pair value, or null if
        // there is no pair.
        return price ?: coordinates?.first
    }

    /**
     * Turns the selected display option into the concrete method type that the payment flow needs.
     * It returns null when nothing is selected, when the type has no mapping, or when the option
     * has no payment method of the matching kind.
     */
    fun getSelectedPaymentMethod(): SelectedPaymentMethod? {
        val option = getSelectedPaymentOption() ?: return null
        return when {
            // The id prefix is checked before the type. An option whose id starts with this prefix
            // becomes an IdTokenPaymentMethod whatever its type, and the rest of the id is passed
            // on as the token.
            option.id.startsWith("XXXXXXXX") -> {
                IdTokenPaymentMethod(option.id.removePrefix("XXXXXXXX"), option.flatRate)
            }
            option.type == PaymentOptionType.GOOGLE_PAY -> {
                option.paymentMethod?.asPaymentMethod?.let { paymentMethod ->
                    GooglePayPaymentMethod(paymentMethod)
                }
            }
            option.type == PaymentOptionType.CREDIT_CARD -> {
                option.paymentMethod?.asPaymentMethod?.let { paymentMethod ->
                    CreditCardPaymentMethod(paymentMethod)
                }
            }
            option.type == PaymentOptionType.STORED_CARD -> {
                // Stored cards read asStoredPaymentMethod, while Google Pay and credit cards read
                // asPaymentMethod.
                option.paymentMethod?.asStoredPaymentMethod?.let { paymentMethod ->
                    StoredCardPaymentMethod(paymentMethod)
                }
            }
            else -> null
        }
    }

    /**
     * If the selected id matches no loaded option, the first option is used instead. The result is
     * null only when the list is unloaded or empty.
     */
    fun getSelectedPaymentOption(): DisplayPaymentOption? {
        return (paymentOptions.value?.firstOrNull { it.id == selectedOptionId.value })
            ?: paymentOptions.value?.firstOrNull()
    }

    /**
     * Finds the subscription whose option id equals paymentOptionId and returns null if there is
     * none. A flat-rate subscription shows its product name instead of a price.
     */
    suspend fun getSubscriptionPrice(chargePointId: String?, ultraChargePointFilterValues: String?, paymentOptionId: String?) : String? {
        val subscriptions = profileManager.subscriptionsLiveData.value
        val subscription = subscriptions?.firstOrNull { it.getSubscriptionPaymentOptionId() == paymentOptionId } ?: return null
        AppLogger.debug("${subscription.id} is flatrate: ${subscription.flatRateSubscription}")
        if (subscription.flatRateSubscription) {
            return subscription.productName
        } else {
            var location = mapRepository.findLocationByChargePoint(chargePointId)
            val evse = location?.evses?.values?.firstOrNull { it.chargePointId == chargePointId }
            // If the location or EVSE is not found, isUltra is false and the regular price is
            // used. Null ids are passed on as empty strings.
            val isUltra = location?.isChargePointUltra(evse?.evseId ?: "", ultraChargePointFilterValues ?: "") ?: false
            val subscriptionPrice = if (isUltra) subscription.ultraPrice else subscription.regularPrice
            // A price stored on the subscription takes priority. The pair from getCoordinates is
            // used only when the subscription has no price for this tier.
            if (subscriptionPrice != null) {
                return appContext.getString(R.string.payment_method_price_per_kwh, subscriptionPrice.asPriceString())
            } else {
                val coordinates = getCoordinates()
                val kwhPrice = coordinates?.let { coordinatesHelper ->
                    val priceExcl = coordinatesHelper.second
                    val priceIncl = coordinatesHelper.first
                    if (isUltra) priceExcl else priceIncl
                } ?: return null
                return appContext.getString(R.string.payment_method_price_per_kwh, kwhPrice.asPriceString())
            }
        }
    }

    /**
     * The selection is saved permanently, so it also overwrites the choice stored in preferences.
     */
    fun selectHighestPriorityOption(subscriptions: ArrayList<Subscription>) {
        subscriptions.getHighestPrioritySubscription()?.let { subscription ->
            selectPaymentOption(subscription.getSubscriptionPaymentOptionId(), true)
        }
    }

    /**
     * The LiveData value is set directly, which LiveData allows only on the main thread. Temporary
     * choices change only this session's selection.
     */
    fun selectPaymentOption(option: String?, permanent: Boolean) {
        AppLogger.info("New ${if (!permanent) "temporary " else ""}payment option selected: $option")
        selectedOptionId.value = option
        if (permanent) {
            appPreferences.selectedPaymentOption = option
        }
    }

    suspend fun updatePaymentOptions(): Boolean {
        // Already loaded: returns true without fetching again.
        paymentOptions.value?.let { return true }

        return withContext(Dispatchers.Default) {
            val subscriptions: List<Subscription> = profileManager.subscriptionsLiveData.value ?: emptyList()
            // The payment methods are fetched at the same time as the subscription options are
            // built below. They are awaited only after that loop ends.
            val paymentMethodsDeferred = async {
                withContext(Dispatchers.IO) {
                    paymentRepository.getPaymentMethods()
                }
            }

            val result = ArrayList<DisplayPaymentOption>()

            // If any subscription is flat rate, non-flat-rate subscriptions are left out. For
            // example, with one flat-rate and two regular subscriptions, only one subscription
            // option is added.
            val activeSubs = if (subscriptions.any { it.flatRateSubscription }) {
                subscriptions.filter { it.flatRateSubscription }
            } else {
                subscriptions.toList()
            }
            for (subscription in activeSubs) {
                // A subscription with no id tokens produces no option.
                subscription.idTokens.firstOrNull()?.let { idTokens ->
                    val optionId = subscription.getSubscriptionPaymentOptionId()
                    val optionName = subscription.productName.toString()
                    val description = when {
                        // The mini-subscription check comes first, so a subscription that is both
                        // a mini and flat rate gets the kWh-allowance description.
                        subscription.navisionId in remoteConfigManager.getCleverMiniIds() -> {
                            val allowedKwh = remoteConfigManager.remoteConfig.getLong("clever_mini_allowance").toInt()
                            appContext.getString(R.string.clever_mini_subscription_description, allowedKwh)
                        }
                        subscription.flatRateSubscription -> {
                            appContext.getString(R.string.flatrate_subscription_description)
                        }
                        else -> ""
                    }
                    val optionImage = subscription.car?.imageUrl
                    val type = if (subscription.flatRateSubscription) PaymentOptionType.FLAT_RATE else
                        PaymentOptionType.NON_FLAT_RATE
                    result.add(DisplayPaymentOption(optionId, optionName, type,
                        subscription.id, subscription.flatRateSubscription, description, optionImage))
                } ?: continue
            }
            // If the fetch returns null, the method returns false and discards the subscription
            // options built above. paymentOptions stays null, so the next call tries again.
            val paymentMethodResponse = paymentMethodsDeferred.await() ?: return@withContext false

            paymentMethodResponse.paymentMethods?.forEach { paymentMethod ->
                val type = paymentMethod.type ?: return@forEach
                // Payment types that PaymentOptionType does not recognise are skipped. Each option
                // uses the raw type string as its id.
                val paymentOptionType = PaymentOptionType.fromPaymentType(type) ?: return@forEach
                var name = ""
                // With the flag on, the "scheme" method gets a fixed new-card label instead of the
                // name from the server.
                if (featureFlagManager.isEnabled(FeatureFlagDefaults.lorvoLor) && paymentMethod.type == "scheme") {
                    name = appContext.getString(R.string.payment_selector_new_credit_card)
                } else {
                    name = paymentMethod.name ?: ""
                }
                result.add(DisplayPaymentOption(type, name, paymentOptionType, paymentMethod = AdyenPaymentMethod(paymentMethod)))
            }

            if (featureFlagManager.isEnabled(FeatureFlagDefaults.lorvoLor)) {
                // Stored cards are listed only when the flag is on. Any card for which
                // createOptionId returns null is skipped.
                paymentMethodResponse.storedPaymentMethods?.forEach { paymentMethod ->
                    val method = paymentMethod.type ?: return@forEach
                    val optionId = createOptionId(method, paymentMethod.id) ?: return@forEach
                    val optionName = paymentMethod.name ?: ""
                    val type = PaymentOptionType.STORED_CARD
                    val lastFourDigit =
                        appContext.getString(R.string.payment_selector_stored_card, paymentMethod.lastFour)
                    result.add(
                        DisplayPaymentOption(
                            optionId,
                            optionName,
                            type,
                            extraSubscriptionText = lastFourDigit,
                            brand = paymentMethod.brand,
                            paymentMethod = AdyenPaymentMethod(paymentMethod)
                        )
                    )
                }
            }

            // Options are grouped by the declaration order of the PaymentOptionType enum. sortWith
            // is stable, so the order in which options were added is kept within each type.
            if (result.size > 1) {
                result.sortWith { one, other ->
                    compareValues(one.type.ordinal, other.type.ordinal)
                }
            }
            val selectedOption = selectedOptionId.value
            // When subscriptions are active, the selection must be a subscription option. A
            // selected card id, for example, counts as invalid here.
            val hasInvalidOption = if (activeSubs.isNotEmpty()) {
                val isSubscriptionOption = result.firstOrNull { it.id == selectedOption }?.isSubscription == true
                !isSubscriptionOption
            } else {
                false
            }
            // If nothing is selected, the selected id is no longer in the list, or the selection
            // is invalid, the first sorted option is selected permanently. This happens on Main,
            // before the list is published.
            if (selectedOption == null || !result.map { it.id }.contains(selectedOption) || hasInvalidOption) {
                result.firstOrNull()?.let {
                    withContext(Dispatchers.Main) {
                        selectPaymentOption(it.id, true)
                    }
                }
            }
            // The list is published on Main because LiveData only lets its value be set there.
            withContext(Dispatchers.Main) {
                paymentOptions.value = result
            }
            return@withContext true
        }
    }
}
