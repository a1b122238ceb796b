/*
 * Runs the roaming charge flow for the charging location selected on the map. It builds a grouped
 * connector list, lets the user pick a connector, starts a card, Google Pay or subscription
 * session, then shows charging progress and handles stopping. Dependencies are Koin lookups
 * wrapped in Lazy. UI state sits in data-binding observable fields, and screen actions go out
 * through the nullable callbacks. A card or Google Pay payment runs submitPayment, then
 * createOneTimePaymentSession, then handlePaymentResult, which may run handleAdyenAction once, and
 * ends in onSessionCreated. Every payment path needs selectedConnector to be set first.
 */
package app.roaming.station

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.Either
import app.di.MainScope
import app.location.MapRepository
import app.roaming.RoamingRepository
import app.roaming.RoamingSessionManager
import app.roaming.RoamingSessionRepository
import app.roaming.MakePaymentCoroutine
import app.roaming.MakeSubscriptionPaymentCoroutine
import dk.ixvovo.bright.payment_options.model.IdTokenPaymentMethod
import app.roaming.UpdatePaymentDetailsCoroutine
import app.roaming.createOneTimePaymentSession
import app.roaming.getRoamingPrice
import dk.ixvovo.bright.map.model.ConnectorType
import dk.ixvovo.bright.payment_options.model.CreditCardPaymentMethod
import dk.ixvovo.bright.payment_options.model.StoredCardPaymentMethod
import dk.ixvovo.bright.payment_options.model.GooglePayPaymentMethod as SelectedGooglePay
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.CardPaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.components.model.payments.response.Action
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment.model.OneTimePaymentResult
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.payment_options.model.asPriceString
import dk.ixvovo.bright.roaming.model.ConnectorGroup
import dk.ixvovo.bright.roaming.model.RoamingConnector
import dk.ixvovo.bright.roaming.model.RoamingListItem
import dk.ixvovo.bright.roaming.model.RoamingSession
import dk.ixvovo.bright.roaming.model.RoamingStep
import dk.ixvovo.bright.roaming.model.getRoamingPriceString
import dialog.BaseViewModel
import com.google.gson.JsonNull as EmptyAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import logging.AppLogger
import org.json.JSONObject
import org.koin.core.component.get
import paymentoptions.PaymentOptionsRepository
import payment.PaymentProvider

class RoamingStationViewModel : BaseViewModel() {
    /**
     * Each dependency is resolved by Koin only on its first .value. appContext is forced while the
     * object is being built, because the initial button texts below read context.
     */
    private val appContext: Lazy<Context> = lazy { get() }
    private val sessionStore: Lazy<MapRepository> = lazy { get() }
    val settingsStore: Lazy<PaymentOptionsRepository> = lazy { get() }
    val roamingDataSource: Lazy<RoamingRepository> = lazy { get() }
    private val paymentSessionRepository: Lazy<RoamingSessionRepository> = lazy { get() }
    private val analyticsTracker: Lazy<AnalyticsTracker> = lazy { get() }

    val roamingSessionManager: Lazy<RoamingSessionManager> = lazy { get() }
    private val coroutineScope: Lazy<MainScope> = lazy { get() }

    /**
     * Set by the screen. While it is null, every callbacks?. call is skipped without any report,
     * and the results of the methods are not affected.
     */
    @JvmField var callbacks: RoamingStationCallbacks? = null

    val context: Context
        get() = appContext.value

    /**
     * Set only by onSessionCreated. While it is null, stopCharge does nothing and returns true,
     * and currentSession is null.
     */
    var sessionId: String? = null
    /**
     * Holds the elapsed-time ticker, so that later session updates in applySession do not start a
     * second ticker.
     */
    var sessionJob: Job? = null
    /**
     * Holds the couldNotConnect flag of the pending stop request. It goes back to false if the
     * stop call fails.
     */
    var stopRequested = false
    val currentSession: RoamingSession?
        get() = sessionId?.let { roamingSessionManager.value.getSession(it) }

    /**
     * Taps on a connector row come back to onConnectorSelected.
     */
    private val connectorAdapter = RoamingListAdapter(::onConnectorSelected)

    @JvmField val roamingStep = ObservableField(RoamingStep.DEFAULT)
    @JvmField val isLoading = ObservableBoolean(false)
    @JvmField val isEnabled = ObservableBoolean(true)
    @JvmField val noConnectors = ObservableBoolean(false)
    @JvmField val selectedDisplayId = ObservableField<String>()
    @JvmField val selectedConnector = ObservableField<RoamingConnector>()
    @JvmField val selectedChargerDescription = ObservableField<String>()
    @JvmField val backButtonText = ObservableField(context.getString(R.string.roaming_charge_flow_back_button))
    @JvmField val proceedButtonText =
        ObservableField(context.getString(R.string.roaming_charge_flow_proceed_button))
    @JvmField val statusText = ObservableField<String>()
    @JvmField val errorText = ObservableField<String>()
    @JvmField val operatorName = ObservableField<String>()
    @JvmField val roamingPriceText = ObservableField<String>()
    @JvmField val pricePerUnitText = ObservableField<String>()

    @JvmField val isStopping = ObservableBoolean(false)

    @JvmField val isProcessing = ObservableBoolean(false)
    @JvmField val isReady = ObservableBoolean(true)
    @JvmField val noDataInfoText =
        ObservableField(context.getString(R.string.roaming_charge_flow_charging_no_data_info))
    @JvmField val durationText = ObservableField(DEFAULT_DURATION)
    @JvmField val estimatedPriceText = ObservableField("")
    @JvmField val kwhText = ObservableField("")
    @JvmField val currencyText = ObservableField("")
    @JvmField val kwhUnitText = ObservableField("")

    @JvmField val isBusy = ObservableBoolean(false)

    // The same fields under the names the screen's binding reads them by.
    @JvmField val selectChargerButtonText = proceedButtonText
    /**
     * These are the same ObservableField instances, not copies. A write under either name is seen
     * under both, so the timer's durationText writes also appear as dateText.
     */
    @JvmField val dateText = durationText
    @JvmField val amountText = kwhText
    @JvmField val selectedChargerName = selectedDisplayId
    @JvmField val reservationAmountText = statusText
    @JvmField val reservationCurrencyText = errorText

    /**
     * The full, unfiltered result of loadConnectors. The displayed list is built from it by
     * filtering, and onConnectorSelected searches it.
     */
    private var connectorGroups: List<ConnectorGroup> = emptyList()

    /** The connector list of the bottom sheet; the screen puts it on its recycler view. */
    val connectorListAdapter: RoamingListAdapter
        get() = connectorAdapter

    /**
     * Builds the connector list for the roaming location selected on the map: one group per plug
     * speed, power and price, each with its connectors sorted by display id. Availability is the
     * map's last known EVSE availability; prices come from the roaming price lookup (a group
     * without a price shows the unknown-price text). Without a selected location the list is empty.
     */
    suspend fun loadConnectors() {
        val mapRepository = sessionStore.value
        val location = mapRepository.selectedLocation
        // With no location, the empty list still goes through the filter, so the adapter is
        // cleared and noConnectors becomes true. isLoading is left unchanged.
        if (location == null) {
            connectorGroups = emptyList()
            filterAvailableConnectors(isEnabled.get())
            return
        }
        operatorName.set(location.operator.name)
        isLoading.set(true)
        val availability = mapRepository.getAvailableEvseMap(location)
        // Prices are keyed by evseId. A null result becomes an empty map, so every group gets a
        // null price and the unknown-price text.
        val prices = roamingDataSource.value.getRoamingPrice(location.evses.keys).orEmpty()
        // The grouping key is a Triple compared with equals. Two CCS 50 kW plugs on EVSEs with
        // equal prices share one group. If their prices differ, they form two groups with the same
        // speed label.
        connectorGroups = location.evses.values
            .flatMap { evse -> evse.connectors.values.map { connector -> evse to connector } }
            .groupBy { (evse, connector) -> Triple(connector.speed, connector.maxPowerKw, prices[evse.evseId]) }
            .map { (key, plugs) ->
                val (speed, maxPowerKw, price) = key
                // Example: a 50 kW connector gives the group label "<speed text> 50 kW" and the
                // connector speed "50 kW". An EVSE missing from the availability map counts as
                // unavailable.
                ConnectorGroup(
                    speed = "${context.getString(speed.toStringRes())} $maxPowerKw kW",
                    pricePerUnit = price?.pricePerUnit?.asPriceString() ?: "",
                    priceString = getRoamingPriceString(price, context),
                    currency = price?.currency,
                    connectors = plugs.map { (evse, connector) ->
                        RoamingConnector(
                            id = connector.evseConnectorId,
                            // The part after the last '*' is what the charger's sticker shows.
                            displayId = evse.evseId.substringAfterLast('*'),
                            evseId = evse.evseId,
                            speed = "$maxPowerKw kW",
                            plugType = connector.type.name,
                            plugImg = when (connector.type) {
                                // This when is used as a value, so it must cover every
                                // ConnectorType. A new type will not compile without a drawable
                                // here.
                                ConnectorType.Type2 -> R.drawable.ic_plug_type2
                                ConnectorType.CCS -> R.drawable.ic_plug_ccs
                                ConnectorType.CHAdeMO -> R.drawable.ic_plug_chademo
                            },
                            available = availability[evse.evseId]?.isAvailable == true,
                        )
                    }.sortedWith(DisplayIdComparator(naturalOrder<String>())),
                )
            }
        isLoading.set(false)
        // Applies the current filter, with isEnabled acting as the available-only switch.
        filterAvailableConnectors(isEnabled.get())
    }

    /** The stop button while charging: asks the backend to stop the session. */
    fun onChargeStopButtonClicked() {
        // Launched in viewModelScope, so the work is cancelled if the view model is cleared first.
        viewModelScope.launch { ChargeStopButtonCoroutine(this@RoamingStationViewModel).run() }
    }

    /** Lets every connector of the list be picked again, e.g. after going back from payment. */
    fun clearSelectedConnector() {
        // With no selected connector, the payment calls below return Error or do nothing until a
        // connector is picked again.
        selectedConnector.set(null)
        selectedDisplayId.set(null)
        selectedChargerDescription.set(null)
        // Re-enables the taps that onConnectorSelected turned off.
        connectorAdapter.clickEnabled = true
    }

    /**
     * Opens the payment option chosen in the payment module: Google Pay through the payment
     * provider, a new or stored card in the card sheet. False when no usable option is chosen.
     */
    fun startSelectedPayment(): Boolean {
        // The result depends only on which branch matches, not on whether callbacks is set. The
        // subscription branch returns true even when no connector is selected, because
        // startWithSubscription then returns silently.
        return when (val method = settingsStore.value.getSelectedPaymentMethod()) {
            is SelectedGooglePay -> {
                callbacks?.showPaymentMethod(method.paymentMethod)
                true
            }
            is CreditCardPaymentMethod -> {
                callbacks?.showAdyenPayment(AdyenPaymentMethod(method))
                true
            }
            is StoredCardPaymentMethod -> {
                callbacks?.showAdyenPayment(AdyenPaymentMethod(method))
                true
            }
            is IdTokenPaymentMethod -> {
                startWithSubscription(method.idToken)
                true
            }
            else -> false
        }
    }

    /** Starts a session paid by the charging key of the chosen subscription; the backend gives its id. */
    private fun startWithSubscription(idTag: String) {
        // Without a selected connector, nothing starts and nothing is shown.
        val evseId = selectedConnector.get()?.evseId ?: return
        viewModelScope.launch {
            // A Left goes to showError. A Right carries the session id, which goes to
            // onSessionCreated.
            MakeSubscriptionPaymentCoroutine(paymentSessionRepository.value, evseId, idTag)()
                .fold({ callbacks?.showError(it) }, { onSessionCreated(it) })
        }
    }

    /**
     * Suspends for as long as the sessions flow is collected, so the calling coroutine decides how
     * long updates are observed.
     */
    suspend fun observeRoamingSession() {
        roamingSessionManager.value.sessionsFlow.collect(SessionStateCollector(this))
    }

    fun applySession(session: RoamingSession) {
        // Only the first session update starts the ticker, and it counts from that moment.
        // Example: after 125 ticks, 125/60 = 2 and 125%60 = 5, which gives "02:05".
        if (sessionJob == null) {
            sessionJob = viewModelScope.launch(Dispatchers.Default) {
                // Ticks the elapsed charging time shown as mm:ss
                var elapsedSeconds = 0L
                while (isActive) {
                    durationText.set("%02d:%02d".format(elapsedSeconds / 60, elapsedSeconds % 60))
                    delay(1000)
                    elapsedSeconds++
                }
            }
        }
        updateSessionDisplay(session)

        // A null step counts as ordinal 0. Steps before CHARGING_LOADING open the charging screen.
        // At that step or later, an update only refreshes the fields.
        if ((roamingStep.get()?.ordinal ?: 0) < RoamingStep.CHARGING_LOADING.ordinal) {
            callbacks?.showChargingScreen()
        }
    }

    /**
     * Entry point for card and Google Pay details. The result is reported only through callbacks.
     */
    suspend fun submitPayment(
        paymentProvider: PaymentProvider,
        paymentDetails: PaymentMethodDetails,
        saveMethod: Boolean,
    ) {
        // Calls the member createOneTimePaymentSession. An implicit-receiver member takes
        // precedence over the imported top-level function with the same name.
        val result = createOneTimePaymentSession(paymentDetails, saveMethod)
        handlePaymentResult(paymentProvider, result)
    }

    suspend fun stopCharge(couldNotConnect: Boolean, skipConfirmation: Boolean): Boolean {
        // With no session, the stop counts as done.
        val sessionId = this.sessionId ?: return true

        // skipConfirmation only adds an analytics event. The stop request is sent either way.
        if (skipConfirmation) {
            val session = currentSession
            analyticsTracker.value.firebaseAnalytics.logRoamingNotChargingConfirmed(
                session?.evseId,
                operatorName.get(),
            )
        }

        // Set before the suspending stop so the flag is visible while the stop is pending. It is
        // restored on failure.
        stopRequested = couldNotConnect
        val result = roamingSessionManager.value.stopSession(sessionId)
        if (!result) {
            stopRequested = false
            callbacks?.showStopFailed()
            AppLogger.error("Stopping session failed")
        }
        return result
    }

    suspend fun createOneTimePaymentSession(
        paymentMethod: PaymentMethodDetails?,
        saveMethod: Boolean,
    ): OneTimePaymentResult {
        // Both guards return an Error without an error resource, so showError receives whatever
        // errorRes that default holds.
        val evseId = selectedConnector.get()?.evseId
            ?: return OneTimePaymentResult.Error()
        paymentMethod
            ?: return OneTimePaymentResult.Error()
        return when (
            val result =
            MakePaymentCoroutine(paymentSessionRepository.value, evseId, paymentMethod, saveMethod)()
        ) {
            is Either.Right -> {
                // Only Google Pay and card details log a start event, and this happens before the
                // action is checked. Other detail types log nothing.
                when (paymentMethod) {
                    is GooglePayPaymentMethod ->
                        analyticsTracker.value.firebaseAnalytics.logRoamingChargeStartedWithGooglePay(
                            evseId,
                            operatorName.get(),
                        )

                    is CardPaymentMethod ->
                        analyticsTracker.value.firebaseAnalytics.logRoamingChargeStartedWithCreditCard(
                            evseId,
                            operatorName.get(),
                        )
                }
                val paymentResponse = result.data
                val action = paymentResponse.action
                // A null action or Gson's JsonNull means no further step is needed. Otherwise the
                // action's JSON text is parsed into an Adyen Action.
                if (action != null && action !is EmptyAction) {
                    val json = JSONObject(action.toString())
                    AppLogger.debug("Check Adyen action json: $json")
                    OneTimePaymentResult.ActionRequired(Action.SERIALIZER.deserialize(json))
                } else {
                    // Success needs a session id. A response with neither an action nor an id
                    // becomes an Error.
                    paymentResponse.sessionId
                        ?.let(OneTimePaymentResult::Success)
                        ?: OneTimePaymentResult.Error()
                }
            }

            is Either.Left -> {
                OneTimePaymentResult.Error(result.error)
            }
        }
    }

    suspend fun handleAdyenAction(
        paymentProvider: PaymentProvider,
        action: Action,
    ): OneTimePaymentResult {
        // The connector is checked before showActionStarted, so a missing connector shows no
        // action UI.
        val evseId = selectedConnector.get()?.evseId
            ?: return OneTimePaymentResult.Error()
        callbacks?.showActionStarted()

        // If the provider returns null, or its data has no details, the result is Error.
        // hideAdyenAction runs only once details exist.
        return paymentProvider
            .handleAction(action)?.let { actionComponentData ->
                actionComponentData.details
            }?.let { details ->
                callbacks?.hideAdyenAction()
                // The result maps like the first call: an id gives Success, a missing id gives
                // Error, and a failure gives Error carrying its cause.
                UpdatePaymentDetailsCoroutine(paymentSessionRepository.value, details, evseId)().fold(
                        { OneTimePaymentResult.Error(it) },
                        { result ->
                            result.sessionId
                                ?.let(OneTimePaymentResult::Success)
                                ?: OneTimePaymentResult.Error()
                        },
                    )
            } ?: OneTimePaymentResult.Error()
    }

    private suspend fun handlePaymentResult(
        paymentProvider: PaymentProvider,
        oneTimePaymentResult: OneTimePaymentResult,
    ) {
        // handleAdyenAction only returns Error or Success, so the ActionRequired branch recurses
        // at most one level.
        when (oneTimePaymentResult) {
            is OneTimePaymentResult.ActionRequired -> {
                val action = oneTimePaymentResult.action
                val result = handleAdyenAction(
                    paymentProvider,
                    action,
                )
                handlePaymentResult(paymentProvider, result)
            }

            is OneTimePaymentResult.Error -> {
                callbacks?.showError(oneTimePaymentResult.errorRes)
            }

            is OneTimePaymentResult.Success -> {
                val sessionId = oneTimePaymentResult.sessionId
                onSessionCreated(sessionId)
            }
        }
    }

    /**
     * A null id is only logged. The screen gets no error callback, and any earlier sessionId stays
     * in place.
     */
    fun onSessionCreated(sessionId: String?) {
        if (sessionId != null) {
            this.sessionId = sessionId
            // The operator name falls back to an empty string when none was set by loadConnectors.
            roamingSessionManager.value.createOneTimePaymentSession(
                sessionId,
                operatorName.get() ?: "",
            )
        } else {
            AppLogger.error("Session ID was null")
        }
    }

    /**
     * A null session clears every field. roamingPriceText and pricePerUnitText become null rather
     * than empty.
     */
    fun updateSessionDisplay(session: RoamingSession?) {
        estimatedPriceText.set(session?.estimatedPrice?.asPriceString() ?: "")
        // Uses the default locale. Example: 12.34 becomes "12.3", or "12,3" where the comma is the
        // decimal separator.
        kwhText.set(
            if (session != null && session.kiloWattHours != null) {
                "%.1f".format(session.kiloWattHours)
            } else {
                ""
            },
        )
        // The currency shows only next to an estimated price. It falls back to the app's currency
        // string when the session has none.
        currencyText.set(
            session?.takeIf { session.estimatedPrice != null }?.run { currency ?: context.getString(R.string.currency) }
                ?: "",
        )
        // The unit shows whenever kiloWattHours is non-null, including 0.0.
        kwhUnitText.set(
            session?.kiloWattHours?.run { context.getString(R.string.charge_flow_charging_kwh) }
                ?: "",
        )
        roamingPriceText.set(
            session?.priceInfo?.let { getRoamingPriceString(it, context, "") },
        )
        pricePerUnitText.set(session?.priceInfo?.pricePerUnit?.asPriceString())

        noDataInfoText.set(
            when {
                // The no-data text shows only when both the price and the kWh are missing, which
                // includes a null session. Either value alone switches to the has-data text.
                session?.estimatedPrice == null && session?.kiloWattHours == null ->
                    context.getString(R.string.roaming_charge_flow_charging_no_data_info)

                else ->
                    context.getString(R.string.roaming_charge_flow_has_data_info)
            },
        )
    }

    /**
     * Example with availableOnly true: a group of three connectors with one available is shown
     * with just that one. A group with none available is dropped.
     */
    fun filterAvailableConnectors(availableOnly: Boolean) {
        val connectors = if (!availableOnly) {
            connectorGroups
        } else {
            buildList {
                this@RoamingStationViewModel.connectorGroups.forEach { group ->
                    if (group.connectors.any { connector -> connector.available }) {
                        // The copy keeps the group's speed and price texts and leaves
                        // connectorGroups unchanged.
                        val group = group.copy(
                            connectors = group.connectors.filter { connector -> connector.available },
                        )
                        add(group)
                    }
                }
            }
        }

        // Each group is listed as a header followed by its connectors
        connectorAdapter.submitList(connectors.flatMap { group -> listOf<RoamingListItem>(group) + group.connectors })
        // True when no group survives the filter, even if connectorGroups itself is not empty.
        noConnectors.set(connectors.isEmpty())
    }

    private fun onConnectorSelected(
        connector: RoamingConnector,
    ) {
        // Searches the unfiltered groups by connector id, and the first matching group wins. An id
        // that is not found does nothing, and taps stay enabled.
        connectorGroups
            .firstOrNull { group ->
                group.connectors.any { it.id == connector.id }
            }?.let { group ->
                connectorAdapter.clickEnabled = false
                selectedConnector.set(connector)
                selectedDisplayId.set(connector.displayId)
                // Fills the description with the group label, e.g. "<speed text> 50 kW", and the
                // connector speed, e.g. "50 kW".
                selectedChargerDescription.set(
                    String.format(
                        context.getString(R.string.roaming_charge_flow_selected_charger_description),
                        group.speed,
                        connector.speed,
                    ),
                )
                // Shows the group's price text, which is the unknown-price text when no price was
                // found.
                callbacks?.showMessage(group.priceString)
                callbacks?.showConnectorDetails()
            }
    }

    companion object {
        const val DEFAULT_FLAG = 0
        private const val DEFAULT_DURATION = "00:00"
    }

    /**
     * Implemented by the screen. Each call from this view model goes through the nullable
     * callbacks field.
     */
    interface RoamingStationCallbacks {
        fun dismiss()
        fun navigateBack()
        /**
         * A null errorRes comes from Error results built without an error resource.
         */
        fun showError(errorRes: Int?)
        fun showAdyenPayment(adyenPaymentMethod: AdyenPaymentMethod)
        fun hideAdyenAction()
        fun showChargingScreen()
        fun hideProgress()
        fun showStopFailed()
        fun showChargeStarted()
        fun hidePaymentSheet()
        fun showPaymentMethod(paymentMethod: PaymentMethod)
        fun showMessage(message: String)
        fun showInfo()
        fun showActionStarted()
        fun showConnectorDetails()
        fun showConnectorSheet()
        fun onRetry()
    }
}
