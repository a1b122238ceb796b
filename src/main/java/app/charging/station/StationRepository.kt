/*
 * Holds one charging flow's selection (charge point, connector, payment method, session id) and
 * publishes its progress as a SessionState in a MutableStateFlow. Two sources drive that state:
 * the session manager's active-session LiveData, whose statuses stateObserverCoroutine maps, and
 * explicit steps such as createIdTokenSession, the payment-error pulse and the receipt and close
 * handlers. chargePointId and connectorId must be set before createIdTokenSession runs, or it does
 * nothing.
 */
package app.charging.station

import app.analytics.AnalyticsTracker
import app.charging2.SnackbarManager
import app.content.ProfileManager
import app.di.MainScope
import app.location.MapRepository
import app.session.Session
import app.session.createIdTokenSession
import api.ApiResult
import dk.ixvovo.api.dto.charging.CreateSessionSessionIdData
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger
import payment.PaymentRepository
import paymentoptions.PaymentOptionsRepository

class StationRepository(
    val sessionManager: SessionManager,
    val analyticsManager: AnalyticsTracker,
    val mapRepository: MapRepository,
    val profileManager: ProfileManager,
    val surveyManager: SurveyManager,
    val paymentRepository: PaymentRepository,
    val paymentOptionsRepository: PaymentOptionsRepository,
    @JvmField val appScope: MainScope,
    val snackbarManager: SnackbarManager
) {

    /**
     * Both must be non-null before createIdTokenSession, which otherwise returns early without
     * changing state.
     */
    var chargePointId: String? = null
    var connectorId: String? = null

    var vendorType: VendorType? = null

    var selectedPaymentMethod: AdyenPaymentMethod? = null

    @JvmField var sessionId: String? = null

    @JvmField var job: Job? = null

    /** The wait for a payment to succeed (PaymentSuccessWaiter), launched in scope. */
    var paymentJob: Job? = null

    /** App-wide scope the charge flow runs in, so it outlives the screens. */
    val scope: MainScope get() = appScope

    var errorMessage: String = ""


    /**
     * Current step of the flow. A StateFlow drops a value equal to the current one, so setting the
     * same state twice emits only once.
     */
    @JvmField val state = MutableStateFlow(SessionState.INIT)
    val readOnlyState = state

    /**
     * The coroutine mapping the most recent active-session status, cancelled when a newer status
     * arrives.
     */
    private var observerJob: Job? = null

    init {
        // Every emission launches its own coroutine on appScope and cancels the previous one,
        // so only the latest status is mapped.
        sessionManager.activeSession.observeForever {
            observerJob?.cancel()
            observerJob = appScope.launch {
                stateObserverCoroutine(status = it.status)
            }
        }
    }

    internal suspend fun stateObserverCoroutine(status: Session.Status) {
        // ACTIVE is shown for one second before the status is mapped. If another status arrives
        // within that second, this coroutine is cancelled in the delay and the newer one repeats
        // the sequence.
        state.value = SessionState.ACTIVE
        delay(1000)

        // Only IN_PREPARATION and IN_PROGRESS change the state; any other status leaves it at
        // ACTIVE.
        when (status) {
            Session.Status.IN_PREPARATION -> {
                state.value = SessionState.STARTING
            }
            Session.Status.IN_PROGRESS -> {
                state.value = SessionState.CHARGING
            }
            else -> {}
        }
    }

    /**
     * Starts a session authorised by an id token on the stored charge point and connector. remote
     * is passed to analytics as the flat-rate flag.
     */
    suspend fun createIdTokenSession(idToken: String, remote: Boolean) {
        AppLogger.info("createIdTokenSession")

        val chargePointId = chargePointId ?: return

        val connectorId = connectorId ?: return

        // The state is set on the main dispatcher, and any exception there is only logged.
        withContext(Dispatchers.Main) {
            try {
                state.value = SessionState.ID_TOKEN_CREATE_SESSION
            } catch (e: Exception) {
                AppLogger.error(e)
            }
        }
        val response = sessionManager.createIdTokenSession(
            chargePointId = chargePointId,
            connectorId = connectorId,
            idToken = idToken
        )

        // A failed request, or a success whose body status is false, both pulse PAYMENT_ERROR then
        // PROCESS_PAYMENT. This happens before the logging below, so the 150 ms delay comes first.
        if (response !is ApiResult.ApiSuccess) {
            onPaymentError()
        } else if (!response.body.status) {
            onPaymentError()
        }


        when (response) {
            is ApiResult.ApiSuccess -> {
                AppLogger.info("ApiSuccess")
                if (response.body.status) {
                    // sessionId becomes null if the body has no data, which later makes the stop
                    // and abort calls produce UnknownError.
                    val data: CreateSessionSessionIdData? = response.body.data as CreateSessionSessionIdData?
                    sessionId = data?.sessionId

                    // productName is null when no subscription matches the token.
                    val productName = profileManager.findSubscriptionByIdToken(idToken)?.productName
                    analyticsManager.logChargingStart(chargePointId, connectorId, productName, isPriceFlatRate = remote)

                    withContext(Dispatchers.Main) {
                        state.value = SessionState.ID_TOKEN_STARTING_SESSION
                    }
                }
            }

            is ApiResult.ApiError -> {
                AppLogger.warn("ApiError")
            }

            is ApiResult.SocketTimeoutError -> {
                AppLogger.warn("SocketTimeoutError. Try again..")
            }

            is ApiResult.NetworkError -> {
                AppLogger.warn("NetworkError")
            }

            is ApiResult.UnknownError -> {
                AppLogger.warn("UnknownError: ${response.error}")
            }

            is ApiResult.UnauthorizedError -> {
                AppLogger.warn("UnauthorizedError: ${response.error}")
            }
        }
    }

    /*
    Sets the state to SessionState.GO_TO_RECEIPT so the state view hierarchy gets it,
    and after 100ms sets the state to idle, so there are no UI elements being displayed.
     */
    suspend fun handleGoToReceipt() {
        AppLogger.info("handleGoToReceipt")
        state.value = SessionState.GO_TO_RECEIPT
        delay(100)
        state.value = SessionState.IDLE
    }

    fun handleStationClose() {
        AppLogger.info("handleStationClose")
        state.value = SessionState.CANCELLED
    }

    /**
     * Observers see PAYMENT_ERROR for 150 ms before the payment step is shown again.
     */
    suspend fun onPaymentError() {
        state.value = SessionState.PAYMENT_ERROR
        delay(150)
        state.value = SessionState.PROCESS_PAYMENT
    }


    fun updateState(newState: SessionState) {
        state.value = newState
    }

    /**
     * The launch-block form of stateObserverCoroutine for one session, as callers pass it to
     * launch: StateObserverCoroutine(repository, session, null). The trailing continuation argument
     * is unused.
     */
    class StateObserverCoroutine(
        private val repository: StationRepository,
        private val session: Session,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        /**
         * Converts the session with BindingAdapters.handleStatus and then runs the same
         * ACTIVE-then-status mapping as the observer.
         */
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            repository.stateObserverCoroutine(app.binding.BindingAdapters.handleStatus(session))
        }
    }
}
