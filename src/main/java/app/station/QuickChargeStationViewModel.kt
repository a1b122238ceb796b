package app.station

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.MutableLiveData
import api.ApiResult
import app.analytics.AnalyticsTracker
import app.content.ProfileManager
import app.location.MapRepository
import dk.ixvovo.bright.session.SessionManager
import app.session.createIdTokenSession
import androidx.lifecycle.Observer
import app.session.SessionInfo
import org.koin.core.component.get
import payment.PaymentRepository
import dk.ixvovo.app.R

class QuickChargeStationViewModel :StationViewModel() {
    /** Navigator für Funktionen. */
    var navigator: QuickChargeStationNavigator? = null

    /**
     * Resolved from Koin on first use, not when the view model is created.
     */
    val chargeService by lazy { get<MapRepository>() }
    private val sessionManager2 by lazy { get<SessionManager>() }
    private val subscriptionProvider by lazy { get<ProfileManager>() }
    val stationRepository by lazy { get<PaymentRepository>() }

    val paymentTracker by lazy { get<AnalyticsTracker>() }

    /** Ladeschritt. */
    @JvmField val state4 = MutableLiveData(ChargingStep2.START)

    /** Beschäftigt Anzeige aktiv. */
    @JvmField val busy = ObservableBoolean(false)

    /** Titel. */
    override val title = ObservableField<String?>("")

    /** Untertitel. */
    @JvmField val subtitle = ObservableField<String?>("")

    /** Fehlertext. */
    @JvmField val errorMessage = ObservableField<String>("")

    /** Sichtbarkeit Zahlungsweise. */
    @JvmField val paymentModuleVisible = ObservableBoolean(false)

    /** Sichtbarkeit Reservierungsscreen. */
    @JvmField val reservationInfoVisible = ObservableBoolean(false)

    /** A one-time payment option is selected and not yet paid; kept in step by DispatchingObserver kind 23. */
    var requiresPayment = false

    /** Set once the one-time payment has gone through; no further payment info is shown then. */
    val paymentConfirmed = ObservableBoolean(false)

    /** Follows the selected payment option (DispatchingObserver kind 23). */
    private val paymentOptionObserver = app.camera.DispatchingObserver(this, 23)

    init {
        // The input error under the charge point input shows only once there is one (showError).
        inputErrorText.set(null)
    }

    /** Sichtbarkeit Ladescreen. */
    @JvmField val chargingVisible = ObservableBoolean(false)

    /**
     * Sichtbarkeit Fortschrittsanzeige: shown once the charge point is found; the start and
     * loading steps hide it again.
     */
    @JvmField val progressVisible = ObservableBoolean(false)

    /** Resourcen Id für Fortschrittsicon. */
    @JvmField val progressIconRes = ObservableField(0)

    /** Resourcen Id für Statusicon. */
    @JvmField val statusIconRes = ObservableField(0)

    /** Height of the panel with the reservation info and the buttons: it wraps its content. */
    @JvmField val contentHeight = ObservableField(android.view.ViewGroup.LayoutParams.WRAP_CONTENT)

    /**
     * Session Observer: once the session started here is charging, the screen has done its job
     * and is closed.
     */
    private val sessionObserver = Observer<Map<String, SessionInfo>?> { infos ->
        val session = viewModel.sessionId?.let { infos?.get(it) } ?: return@Observer
        if (state4.value == ChargingStep2.CONNECT && session.isCharging) {
            navigator?.close()
        }
    }

    /**
     * Pair this with deactivate; observeForever keeps the observer, and with it this view model,
     * registered until it is removed.
     */
    override fun activate() {
        super.activate()

        // Sessions über den SessionManager beobachten.
        sessionManager2.sessionInfos.observeForever(sessionObserver)
        paymentOptionsViewModel.selectedOptionId.observeForever(paymentOptionObserver)
    }

    override fun deactivate() {
        super.deactivate()

        // Sessions _nicht_ weiter über den SessionManager beobachten.
        sessionManager2.sessionInfos.removeObserver(sessionObserver)
        paymentOptionsViewModel.selectedOptionId.removeObserver(paymentOptionObserver)
    }

    /**
     * Sessionen anlegen.
     *
     * @return true - Erfolg || false - Fehler
     * @param idToken Id-Token der Session.
     * @param chargingInProgress Ladevorgang läuft bereits.
     */
    suspend fun createIdTokenSession(idToken: String, chargingInProgress: Boolean): Boolean {
        // Without a station id and name no session is requested, and the result is false.
        val acceptorId = this.stationId ?: return false
        val id = this.stationName ?: return false

        var result = false

        val response = sessionManager2.createIdTokenSession(acceptorId, id, idToken)
        when (response) {
            is ApiResult.ApiSuccess -> {
                // A successful response whose status is false still counts as a failure.
                if (response.body.status) {
                    // The session is selected before tracking; its id is null when the response
                    // has no data.
                    selectSession(response.body.data?.sessionId)

                    result = true

                    // Only a created session is logged; without a subscription the product name is
                    // null.
                    val selectedSubscription = subscriptionProvider.findSubscriptionByIdToken(idToken)
                    paymentTracker.logChargingStart(acceptorId, id, selectedSubscription?.productName, chargingInProgress)
                }
            }
            else -> { /* sonst nix */ }
        }

        return result
    }

    /**
     * The typed or scanned charge point is not known: the screen goes back to the start and shows
     * the charge box error under the input.
     */
    fun handleChargePointNotFound() {
        state4.value = ChargingStep2.START
        statusIconRes.set(R.id.input_text)
        progressIconRes.set(R.string.quick_charge_error_chargebox_error)
    }

    interface QuickChargeStationNavigator {
        /**
         * Ladescreen anzeigen.
         */
        fun openChargingScreen()

        /**
         * Ladevorgang schließen und vorherige Ansicht anzeigen.
         */
        fun close()

        /**
         * Ergebnis der Session anzeigen.
         *
         * @param sessionId Lade Id zur Anzeige.
         * @param queue Warteschlange aktiv.
         */
        fun showSessionResult(sessionId: String, queue: Boolean)
    }
}
