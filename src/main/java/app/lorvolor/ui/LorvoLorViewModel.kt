/*
 * Drives a stored-card screen: it loads payment options, maps the stored-card options into a
 * UiState flow, and runs stored payments through the payment service. activate adds a
 * forever-observer to the options LiveData and deactivate removes it, so the two calls must be
 * paired. A payment result goes through handlePaymentResult. On ActionRequired it runs the Adyen
 * action and passes that outcome back into itself. On Success it clears and reloads the options
 * and sends ADD_CARD_SUCCESS. The deletion steps are delegated to helper coroutines that receive
 * this view model.
 */
package app.lorvolor.ui

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.analytics.Either
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.components.model.payments.response.Action
import dialog.BaseViewModel
import dk.ixvovo.api.dto.payment.PaymentDetailsResponse
import dk.ixvovo.bright.garage.model.DisplayPaymentOption
import dk.ixvovo.bright.payment.model.OneTimePaymentResult
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import com.google.gson.JsonNull
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import app.lorvolor.model.StoredCard
import org.json.JSONObject
import org.koin.core.component.inject
import paymentoptions.PaymentOptionsRepository
import payment.PaymentProvider
import payment.PaymentRepository
import logging.AppLogger
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import dk.ixvovo.bright.payment_options.model.PaymentOptionType

class LorvoLorViewModel : BaseViewModel() {
    val cardStore: PaymentOptionsRepository by inject()
    internal val paymentService: PaymentRepository by inject()

    /**
     * The state starts as loading, with one StoredCard of id "1" in the list, until the observer
     * receives the first options.
     */
    @JvmField val stateFlow = MutableStateFlow(
        UiState(
            cards = listOf(StoredCard("1")),
            isLoading = true
        )
    )
    val uiState = stateFlow.asStateFlow()

    /**
     * A Channel with default capacity, so send suspends until a collector takes the event.
     * eventFlow and deleteEvents are the same receiveAsFlow, so each event reaches only one
     * collector.
     */
    internal val eventChannel = Channel<Pair<StoredCard, StoredCardEvent>>()
    val eventFlow = eventChannel.receiveAsFlow()
    val deleteEvents = eventFlow
    var selectedOption: DisplayPaymentOption? = null

    /**
     * The emitted list is ignored; only a null value triggers another updatePaymentOptions call.
     */
    private val stateObserver = Observer<List<DisplayPaymentOption>?> { options ->
        // The screen lists the stored cards of the published options; null means a reload.
        stateFlow.value = stateFlow.value.let { current ->
            val cards = options?.mapNotNull { it.toStoredCard() }
            // Example: two stored-card options and one credit-card option give two cards, with
            // isEmpty false and isLoading false. A null value keeps the previous cards and isEmpty
            // and sets isLoading to true.
            current.copy(
                cards = cards ?: current.cards,
                isEmpty = cards?.isEmpty() ?: current.isEmpty,
                isLoading = cards == null
            )
        }
        if (options == null) {
            viewModelScope.launch {
                cardStore.updatePaymentOptions()
            }
        }
    }

    interface LorvoLorListener {
        fun onPaymentMethodSelected(paymentMethod: AdyenPaymentMethod)

        fun onRefresh()

        fun onErrorCode(code: Int)
    }

    var repository: PaymentProvider? = null
    var listener: LorvoLorListener? = null

    /**
     * Starts loading before activate adds the observer. LiveData hands its latest value to an
     * observer when it is attached, so this result still reaches the screen.
     */
    init {
        viewModelScope.launch {
            cardStore.updatePaymentOptions()
        }
    }

    override fun activate() {
        super.activate()
        cardStore.paymentOptions.observeForever(stateObserver)
    }

    override fun deactivate() {
        super.deactivate()
        cardStore.paymentOptions.removeObserver(stateObserver)
    }

    fun createStoredPayment(
        paymentProvider: PaymentProvider,
        details: PaymentMethodDetails,
        callback: PaymentSessionListener
    ) {
        // Launched in viewModelScope, so the payment coroutine is cancelled when the view model is
        // cleared.
        viewModelScope.launch {
            val res = createOneTimePaymentSession(details)
            handlePaymentResult(paymentProvider, res, callback)
        }
    }

    /**
     * Null details give Error without calling the service. A non-null action that is not JsonNull
     * becomes an Adyen Action, and anything else is Success.
     */
    suspend fun createOneTimePaymentSession(details: PaymentMethodDetails?): OneTimePaymentResult {
        return if (details != null) {
            when (val res = paymentService.makeStoredPayment(details)) {
                is Either.Left -> OneTimePaymentResult.Error(res.error)
                is Either.Right -> if (res.data?.action != null && res.data?.action !is JsonNull) {
                    // The Gson element's text is parsed again as an org.json JSONObject, which is
                    // the type that Action.SERIALIZER reads.
                    val json = JSONObject(res.data?.action.toString())
                    AppLogger.d("Check Adyen action json: $json")
                    val action = Action.SERIALIZER.deserialize(json)
                    OneTimePaymentResult.ActionRequired(action)
                } else {
                    OneTimePaymentResult.Success()
                }
            }
        } else {
            OneTimePaymentResult.Error()
        }
    }

    suspend fun getCardLogo(
        pm: String?
    ): ImageBitmap? {
        // Returns null for a null or empty name without calling the provider. It also returns null
        // when repository is unset or the response has no bitmap.
        if (pm.isNullOrEmpty()) {
            return null
        }
        return repository?.requestPaymentDetails(pm, null, null)?.bitmap?.let {
            it.asImageBitmap()
        }
    }

    suspend fun handleAdyenAction(
        paymentProvider: PaymentProvider,
        action: Action,
        callback: PaymentSessionListener
    ): OneTimePaymentResult {
        // The result is Error when handleAction gives null or its result has no details. Otherwise
        // it is the mapped outcome of updatePaymentDetails.
        return when (val res = paymentProvider.handleAction(action)) {
            null -> OneTimePaymentResult.Error()
            else -> {
                val details = res.details ?: return OneTimePaymentResult.Error()
                callback.onCancel()
                // ErrorMapper turns an error code into Error(code), and SuccessMapper turns any
                // response into Success. The elvis operator covers a null result from fold.
                paymentService.updatePaymentDetails(details, null, null).fold(
                    ErrorMapper,
                    SuccessMapper
                ) ?: OneTimePaymentResult.Error()
            }
        }
    }

    suspend fun handlePaymentResult(
        paymentProvider: PaymentProvider,
        result: OneTimePaymentResult,
        callback: PaymentSessionListener
    ) {
        when (result) {
            is OneTimePaymentResult.Success -> {
                // Setting null makes an active observer show loading and start its own reload,
                // next to the call on the following line.
                cardStore.paymentOptions.value = null
                cardStore.updatePaymentOptions()
                // Because the channel is a rendezvous, this suspends until the event is collected.
                // callback.onResult therefore runs only after the screen has received the event.
                eventChannel.send(Pair(StoredCard(""), StoredCardEvent.ADD_CARD_SUCCESS))
                callback.onResult(result)
            }

            is OneTimePaymentResult.Error -> {
                callback.onResult(result)
            }

            is OneTimePaymentResult.ActionRequired -> {
                // The caller sees ActionRequired first. handleAdyenAction returns only Error or
                // Success, so the recursive call that follows goes at most one level deep.
                callback.onResult(result)
                // The outcome of the action is handled like any other payment result
                handlePaymentResult(
                    paymentProvider,
                    handleAdyenAction(paymentProvider, result.action, callback),
                    callback
                )
            }

            else -> {/* No-op */
            }
        }
    }

    fun onNavigateBack() {
        listener?.onRefresh()
    }

    /** Opens the card entry for the provider's new-card ("scheme") method, when it is offered. */
    fun onAddCardClicked() {
        // Does nothing if no options are loaded, if no CREDIT_CARD option has a payment method, or
        // if no listener is set.
        cardStore.paymentOptions.value
            ?.firstOrNull { it.type == PaymentOptionType.CREDIT_CARD }
            ?.paymentMethod
            ?.let { listener?.onPaymentMethodSelected(it) }
    }

    fun onCardSwiped(swipe: Pair<String, SwipeState>) {
        // Only one swipe pair is held, so a new swipe replaces the previous one.
        stateFlow.value = stateFlow.value.copy(cardSwipeState = swipe)
    }

    fun onTryDeleteClicked(card: StoredCard) {
        viewModelScope.launch { tryDeleteClicked(this@LorvoLorViewModel, card) }
    }

    fun deleteCard(card: StoredCard) {
        viewModelScope.launch { DeleteCardFlow(this@LorvoLorViewModel, card).run() }
    }

    fun onCancelDeleteClicked(card: StoredCard) {
        viewModelScope.launch { CancelDeleteCoroutine(this@LorvoLorViewModel, card).run() }
    }

    fun onDeleteCardAnimDone() {
        viewModelScope.launch { DeleteCardAnimDoneCoroutine(this@LorvoLorViewModel).run() }
    }

    /** A stored-card option as a card of the list; other options give null. */
    private fun DisplayPaymentOption.toStoredCard(): StoredCard? {
        // Example: a stored method with id "42", no name and no brand, on an option whose brand is
        // "visa", gives desc subscriptionText and type "visa". A stored method without an id gives
        // null.
        if (type != PaymentOptionType.STORED_CARD) return null
        val stored = paymentMethod?.asStoredPaymentMethod ?: return null
        return StoredCard(
            cardId = stored.id ?: return null,
            desc = stored.name ?: subscriptionText,
            type = stored.brand ?: brand ?: "",
            cardNumber = stored.lastFour ?: "",
            month = stored.expiryMonth ?: "",
            year = stored.expiryYear ?: "",
        )
    }

    /**
     * Function objects passed to Either.fold in handleAdyenAction.
     */
    object ErrorMapper : (Int) -> OneTimePaymentResult {
        override fun invoke(p1: Int): OneTimePaymentResult = OneTimePaymentResult.Error(p1)
    }

    object SuccessMapper : (PaymentDetailsResponse) -> OneTimePaymentResult {
        override fun invoke(p1: PaymentDetailsResponse): OneTimePaymentResult =
            OneTimePaymentResult.Success()
    }
}
