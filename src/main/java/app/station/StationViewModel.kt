package app.station

import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Either
import app.analytics.UserSettings
import app.auth.observers.AuthAnimatorListener
import app.charging.station.SessionState
import app.charging.station.StationRepository
import app.charging2.SnackbarManager
import app.charging2.SnackbarState
import app.charging.station.StatusRefresh
import dk.ixvovo.bright.payment_options.model.CreditCardPaymentMethod
import dk.ixvovo.bright.payment_options.model.GooglePayPaymentMethod
import dk.ixvovo.bright.payment_options.model.IdTokenPaymentMethod
import dk.ixvovo.bright.payment_options.model.StoredCardPaymentMethod
import app.di.AnimatorUpdateDispatcher
import paymentoptions.PaymentOptionsRepository
import app.session.Session
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.adyen.checkout.components.model.payments.response.Action
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.lottie.model.LottieFlowPage
import dk.ixvovo.bright.payment.model.OneTimePaymentResult
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.session.SessionManager
import dk.ixvovo.bright.station.model.FeedbackItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import org.json.JSONObject
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import payment.PaymentProvider

open class StationViewModel : BaseViewModel(), KoinComponent {

    val viewModel: StationRepository by inject()
    val sessionManager: SessionManager by inject()
    private val context: Context by inject()
    val settings: UserSettings by inject()
    private val chargeState: SnackbarManager by inject()
    val paymentOptionsViewModel: PaymentOptionsRepository by inject()

    val flowPages = MutableLiveData<ArrayList<LottieFlowPage>>(ArrayList())
    val dataBindingState = androidx.databinding.o_2()

    val isProcessing = ObservableBoolean(false)
    @JvmField val canPay = ObservableBoolean(true)
    val isBusy = MutableLiveData(false)

    val screenState = MutableLiveData<SessionState>(SessionState.INIT)

    val inputErrorText = ObservableField<String?>(context.resources.getString(R.string.charge_flow_input_error))

    val chargedAmount = ObservableField(0)
    val chargedAmountAlt = ObservableField(0)
    /** A message (string resource) shown in the snackbar; 0 for none. */
    val snackbarMessage = ObservableField(0)
    val errorColor = ObservableField(R.color.colorRed)
    val snackBarOffset = ObservableField(context.resources.getDimension(R.dimen.unitx5))
    val baseOffset = ObservableField(0f)

    var snackBarVisible = false
    var unusedCounter = 0
    var tariffId = 0
    var tariffVersion = 0
    var stationName: String? = null
    var stationId: String? = null
    var lastSessionId: String? = null
    var pendingCallback: (() -> Unit)? = null
    var listener: ViewCallbacks? = null
    var job: Job? = null

    var feedbackItems: List<FeedbackItem> = emptyList()

    /**
     * Both snackbar animators run for 300 ms between 0 and unitx2, in opposite directions.
     */
    private val showSnackBarAnimator = ValueAnimator.ofFloat(
        0f,
        context.resources.getDimension(R.dimen.unitx2)
    ).setDuration(300)
    private val hideSnackBarAnimator = ValueAnimator.ofFloat(
        context.resources.getDimension(R.dimen.unitx2),
        0f
    ).setDuration(300)

    init {
        showSnackBarAnimator.interpolator = FastOutLinearInInterpolator()
        showSnackBarAnimator.addUpdateListener(AnimatorUpdateDispatcher(this, 7))

        hideSnackBarAnimator.interpolator = LinearOutSlowInInterpolator()
        hideSnackBarAnimator.addUpdateListener(AuthAnimatorListener(this, 7))

        // The repository's read-only state is mirrored into screenState for the view.
        viewModelScope.launch {
            viewModel.readOnlyState.collect {
                screenState.value = it
            }
        }
        // After 100 ms, a status refresh starts only if the current session is STARTED. The
        // refresh runs on appScope rather than viewModelScope.
        viewModelScope.launch {
            delay(100)
            viewModel.sessionId?.let { viewModel.sessionManager.sessions.value?.get(it) }?.also {
                when (it) {
                    Session.STARTED -> viewModel.appScope.launch {
                        StatusRefresh(viewModel).run()
                    }
                    else -> {
                    }
                }
            }
        }
        // SHOW copies messageResId into chargedAmountAlt, and CANCELLED copies it into
        // chargedAmount. Other states change nothing.
        viewModelScope.launch {
            chargeState.state.collect {
                when (it) {
                    SnackbarState.ERROR -> {
                        chargedAmountAlt.set(chargeState.messageResId.get())
                        snackbarMessage.set(chargedAmountAlt.get())
                    }
                    SnackbarState.IDLE -> {
                        chargedAmount.set(chargeState.messageResId.get())
                        snackbarMessage.set(0)
                    }
                    else -> {}
                }
            }
        }
    }

    suspend fun processPayment(
        adyenContract: PaymentProvider,
        it: PaymentMethodDetails?,
        shouldStorePaymentMethod: Boolean
    ) {
        val result = createOneTimePaymentSession(it, shouldStorePaymentMethod)
        handlePaymentResult(adyenContract, result)
    }

    suspend fun createOneTimePaymentSession(
        it: PaymentMethodDetails?,
        shouldStorePaymentMethod: Boolean
    ): OneTimePaymentResult {
        // Without payment details, no request is made and a plain Error is returned.
        val result = if (it == null)
            OneTimePaymentResult.Error()
        else {
            val chargePointId = viewModel.chargePointId
            val connectorId = viewModel.connectorId
            // Without a charge point and connector the request is not sent and an error is reported
            val paymentResponse = if (chargePointId == null || connectorId == null) {
                Either.Left(null)
            } else {
                viewModel.paymentRepository.makePayment(
                    chargePointId,
                    connectorId,
                    it,
                    shouldStorePaymentMethod
                )
            }
            when (val response = paymentResponse) {
                is Either.Left -> OneTimePaymentResult.Error(response.error)
                is Either.Right -> {
                    // Storing a new payment method clears the cached payment options list.
                    if (shouldStorePaymentMethod) {
                        paymentOptionsViewModel.paymentOptions.value = null
                    }
                    val response = response.data
                    // An action takes precedence over a session id. It is turned into JSON text
                    // and rebuilt through Adyen's Action serializer before the caller handles it.
                    if (response.action != null && !response.action.isJsonNull) {
                        val session = JSONObject(response.action.toString())
                        AppLogger.debug("Check Adyen action json: $session")
                        OneTimePaymentResult.ActionRequired(Action.SERIALIZER.deserialize(session))
                    } else if (response.sessionId != null) OneTimePaymentResult.Success(response.sessionId!!)
                    else OneTimePaymentResult.Error()
                }
            }
        }
        return result
    }

    /**
     * The processing indicator is turned off while the provider handles the action. If the
     * provider returns nothing or no details, Error is returned and the indicator stays off. It is
     * turned on again only before the details are sent.
     */
    suspend fun handleAdyenAction(
        adyenContract: PaymentProvider,
        action: Action
    ): OneTimePaymentResult {
        listener?.onProcessingFinished()
        val handledData = adyenContract.handleAction(action) ?: return OneTimePaymentResult.Error()
        val details = handledData.details ?: return OneTimePaymentResult.Error()
        listener?.onProcessingStarted()
        val chargePointId = viewModel.chargePointId
        val connectorId = viewModel.connectorId
        val response = if (chargePointId == null || connectorId == null) {
            Either.Left(null)
        } else {
            viewModel.paymentRepository.updatePaymentDetails(
                details,
                chargePointId,
                connectorId
            )
        }
        // Left becomes Error carrying its value. Right becomes Success only when it has a session
        // id, otherwise Error.
        return response.fold(
            { OneTimePaymentResult.Error(it) },
            {
                if (it.sessionId != null) OneTimePaymentResult.Success(it.sessionId!!)
                else OneTimePaymentResult.Error()
            }
        )
    }

    /**
     * An ActionRequired result is handled once and the outcome handled again. handleAdyenAction
     * only returns Success or Error, so this recursion is at most one level deep.
     */
    private suspend fun handlePaymentResult(
        adyenContract: PaymentProvider,
        result: OneTimePaymentResult
    ) {
        when (result) {
            is OneTimePaymentResult.Success -> {
                val chargeSessionId = result.sessionId
                if (chargeSessionId != null) {
                    // The new session id is added to pendingKeys and to the sessions map as
                    // CREATED. A new map is assigned so observers of sessionsLiveData are
                    // notified. Only then does it become the current session.
                    viewModel.sessionManager.pendingKeys = viewModel.sessionManager.pendingKeys + chargeSessionId
                    viewModel.sessionManager.sessionsLiveData.value =
                        viewModel.sessionManager.sessions.value.orEmpty() + (chargeSessionId to Session.CREATED)
                    viewModel.sessionId = chargeSessionId
                } else {
                    AppLogger.warn("session ID was null")
                }
            }
            is OneTimePaymentResult.ActionRequired -> {
                val newResult = handleAdyenAction(adyenContract, result.action)
                handlePaymentResult(adyenContract, newResult)
            }
            is OneTimePaymentResult.Error -> {
                listener?.showError(result.errorRes)
            }
        }
    }

    fun processOneTimePaymentMethod(
        adyenContract: PaymentProvider,
        it: PaymentMethodDetails?,
        shouldStorePaymentMethod: Boolean
    ) {
        // The processing indicator is started before the payment request is sent.
        viewModelScope.launch {
            listener?.onProcessingStarted()
            processPayment(adyenContract, it, shouldStorePaymentMethod)
        }
    }

    /**
     * The selected option is restored from the option saved in appPreferences.
     */
    fun resetPaymentOption() {
        paymentOptionsViewModel.run {
            val lastPaymentOption = appPreferences.selectedPaymentOption
            AppLogger.debug("Payment option reset to: $lastPaymentOption")
            selectedOptionId.value = lastPaymentOption
        }
    }

    /**
     * This writes the repository state, and screenState follows it through the collector in init.
     */
    fun setScreenState(screenState: SessionState) {
        viewModel.state.value = screenState
    }

    /**
     * The repository's session id is set even when no matching session is found. Station and
     * charge point fields change only when one is found.
     */
    fun selectSession(sessionId: String?) {
        viewModel.sessionId = sessionId
        sessionId?.let { sessionManager.getSession(it) }?.let { session ->
            stationId = session.chargePointId
            stationName = session.connectorId

            viewModel.chargePointId = session.chargePointId
            viewModel.connectorId = session.connectorId
        }
    }

    /**
     * If the flag is clear, hideSnackBarAnimator runs (unitx2 to 0); if it is already set, the
     * offset jumps straight to 0. After 3000 ms the offset returns to unitx2. With calls at 0 ms
     * and 1000 ms, the first call animates back at 3000 ms and clears the flag, so the second call
     * snaps the offset at 4000 ms.
     */
    fun showInputErrorSnackBar() {
        viewModelScope.launch {
            if (!snackBarVisible) {
                AnimatorSet().apply {
                    play(hideSnackBarAnimator)
                    start()
                }
                snackBarVisible = true
            } else {
                snackBarOffset.set(0f)
                snackBarVisible = true
            }
            delay(3000)
            if (snackBarVisible) {
                AnimatorSet().apply {
                    play(showSnackBarAnimator)
                    start()
                }
                snackBarVisible = false
            } else {
                snackBarOffset.set(context.resources.getDimension(R.dimen.unitx2))
                snackBarVisible = false
            }
        }
    }

    // ---- The charge flow screen (StationFragment) ----

    /** Moves the flow's pager from the view model; the screen follows [page]. */
    class PagerControl {
        val page = MutableLiveData<Int>()

        fun setCurrentItem(index: Int) {
            page.value = index
        }
    }

    val pager = PagerControl()

    /** The page the pager shows; relative moves count from it. */
    var pageIndex = 0

    /** Scroll state of the pager (ViewPager2.SCROLL_STATE_*); relative moves wait for idle (0). */
    var pagerScrollState = 0

    /** Header animation progress while the charge page loads. */
    val headerProgress = MutableLiveData(0f)

    /** Set once the pager has settled on its last page. */
    val lastPageReached = MutableLiveData(false)

    /** Whether the typed charge point and connector can be submitted. */
    val inputChanged = MutableLiveData(false)

    /** What back does instead of cancelling the charge while set, e.g. closing an open sheet. */
    var cancelAction: (() -> Unit)? = null

    /** The stars (1-5) given to the finished session on the result page; 0 while unrated. */
    var rating = 0

    /** The free text typed with a rating below 5. */
    var feedbackComment: String? = null

    /** Back button of a step page. */
    fun previousPage() {
        pager.setCurrentItem(pageIndex - 1)
    }

    /** Continue button of a step page. */
    fun nextPage() {
        pager.setCurrentItem(pageIndex + 1)
    }

    /** Shows the input error in the snackbar under the charge point input. */
    fun showInputError() {
        showInputErrorSnackBar()
        snackbarMessage.set(0)
        snackbarMessage.set(R.string.charge_flow_input_error)
    }

    /** The input page is shown; its charge point is checked once submitted (startCharging). */
    suspend fun onChargePageShown() {
        headerProgress.value = 0f
    }

    /**
     * The payment page is reached with a submitted charge point: checks it (analytics, reservation
     * amount and payment options), which ends in CHARGE_POINT_READY or NOT_RESPONDING. The
     * payment page's confirm button then pays with the chosen option and starts the session.
     */
    suspend fun startCharging(chargePointId: String, connectorId: String) {
        onPageChangedCoroutine(this, chargePointId, connectorId)
    }

    /** Pays with the details from the payment UI (Google Pay or card) and starts the session. */
    suspend fun processOneTimePayment(
        adyenContract: PaymentProvider,
        details: PaymentMethodDetails,
        shouldStorePaymentMethod: Boolean
    ) {
        listener?.onProcessingStarted()
        processPayment(adyenContract, details, shouldStorePaymentMethod)
    }

    /** A failed payment: the error (when known) shows in the snackbar, and payment can be retried. */
    suspend fun showPaymentError(errorCode: Int?) {
        paymentErrorCoroutine(errorCode, this)
    }

    /** Back on the flow: cancels directly, or asks first while a session is starting or running. */
    suspend fun cancelCharging() {
        app.station.cancelCharging(this)
    }

    /** Confirmed "cancel order": the session is aborted and the flow closes. */
    fun cancelOrder() {
        cancelChargingFlow(this)
    }

    /** Confirmed "stop charging": asks the charge point to stop the session. */
    fun stopCharging() {
        viewModelScope.launch { StopChargingContinuation(this@StationViewModel)() }
    }

    /**
     * Follows the flow's session: when it has finished charging or been stopped, the pager moves
     * on to the result page after the flow pages.
     */
    fun onSessionsChanged(sessions: Map<String, Session>) {
        val sessionId = viewModel.sessionId ?: return
        when (sessions[sessionId]) {
            Session.CHARGING_FINISHED, Session.STOPPED -> {
                val resultPage = flowPages.value?.size ?: return
                if (pageIndex < resultPage) pager.setCurrentItem(resultPage)
            }
            else -> {}
        }
    }

    // ---- The station screen's header, as its binding (ChargingFragmentBinding) reads it ----
    open val title = ObservableField<String?>("")
    val backgroundRes = ObservableField(0)
    /** A page the header moves the pager to (0: none). */
    val currentPage = androidx.databinding.ObservableInt(0)
    /** The arrow that submits the typed charge point. */
    val arrowEnabled = ObservableBoolean(true)
    /** The close button of the flow. */
    val cancelVisible = ObservableBoolean(true)
    /** 1 while the charging panels are shown. */
    val chargingState = ObservableField(0)
    val panelAlpha = ObservableField(1f)
    val panelTranslationY = ObservableField(0f)

    /** How many steps the station screen's transition has been moved on. */
    val transitionStep = androidx.databinding.ObservableInt(0)

    /** Moves the station screen's transition on by one step. */
    fun nextTransitionState() {
        transitionStep.set(transitionStep.get() + 1)
    }

    interface ViewCallbacks {
        fun showPaymentMethod(paymentMethod: PaymentMethod, callback: () -> Unit)
        fun showAdyenPaymentMethod(paymentMethod: AdyenPaymentMethod, callback: () -> Unit)
        fun showError(error: Int?)
        fun onPaymentStarted()
        fun onPaymentCompleted()
        fun onPaymentCancelled()
        fun onProcessingStarted()
        fun onProcessingFinished()
        fun setLoading(isLoading: Boolean?)
    }
}
