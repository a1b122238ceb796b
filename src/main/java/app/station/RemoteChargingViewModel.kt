/*
 * Drives a remote-charging dialog from the station repository's state stream: a collector started
 * in init turns each charge point state into a title, description, button texts and flags.
 * setDialogState only stores these as pending fields; restartAnimationIfChanged compares them with
 * the bound observables and, if any differ, runs the hide animator. Near the end of the hide, its
 * listener starts the show animator, and the show listener copies the pending values into the
 * observables and advances the station's transitions. Observers registered with observeForever
 * watch the payment selection module and push the repository into PAYMENT_REQUIRED or
 * PROCESS_PAYMENT. They are dropped when the flow reaches IDLE and in onCleared.
 */
package app.station

import android.animation.ValueAnimator
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.k_2
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.charging.station.SessionState as ChargePointState
import app.charging.station.StationRepository
import app.charging2.SnackbarManager
import app.location.MapRepository
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.PaymentOptionType
import dk.ixvovo.bright.session.SessionManager
import android.view.animation.DecelerateInterpolator
import android.view.animation.AccelerateInterpolator as ImplicitMoveInterpolator
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import logging.AppLogger as Logger
import org.koin.core.component.inject
import paymentoptions.PaymentOptionsRepository
import paymentoptions.PaymentSelectionViewModel

/**
 * The constructor defaults give a displayed identifier of "00000.0", since every description
 * formats it as chargePointId, a dot, then stationNumber. The PROCESSING state replaces both with
 * the repository's values when they are non-null.
 */
class RemoteChargingViewModel(
    inStationNumber: String = "0",
    inChargePointId: String = "00000",
    @JvmField val stationViewModel: StationViewModel,
    val paymentSelectionModuleViewModel: PaymentSelectionViewModel
) : BaseViewModel() {

    /** The payment selection module, as the page's bindings name it. */
    @JvmField val paymentSelectionViewModel = paymentSelectionModuleViewModel

    /**
     * Koin resolves each injected dependency on first access, not at construction. The field names
     * do not match their types: this one is the StationRepository whose readOnlyState the
     * collector follows and whose updateState the observers call.
     */
    val chargeFlowViewModel: StationRepository by inject()
    private val chargerConfig: MapRepository by inject()
    private val sessionManager: SessionManager by inject()
    private val authRepository: AnalyticsTracker by inject()

    /**
     * A SnackbarManager, used only to show the error snackbar for the ERROR state.
     */
    val tariffRepository: SnackbarManager by inject()
    private val appContext: Context by inject()
    private val paymentOptionsViewModel: PaymentOptionsRepository by inject()

    /**
     * Holds the collection of readOnlyState. Cancelling it, as the CANCELLED and
     * REQUESTING_AUTHORIZATION branches do, stops all later states from reaching the collector.
     */
    var subscriptionJob: Job? = null
    @JvmField var timeoutJob: Job? = null

    /**
     * Both identifiers stay mutable so the PROCESSING branch can overwrite them before the
     * descriptions are formatted.
     */
    var chargePointId = inChargePointId
    @JvmField var stationNumber = inStationNumber

    /**
     * Runs from 1 to 0 to fade the current content out. Its listener swaps in the pending content
     * and starts showAnimator once the value reaches 0.1 or lower.
     */
    @JvmField val hideAnimator: ValueAnimator = ValueAnimator.ofFloat(1.0f, 0.0f)

    /**
     * Runs from 0 to 1 after a 100 ms start delay. Each frame pushes pending values into the
     * observables and updates the progress fields.
     */
    val showAnimator: ValueAnimator = ValueAnimator.ofFloat(0.0f, 1.0f)

    /**
     * progress and maxProgress are rewritten on every show frame. At value 0.5, progress becomes
     * 0.5 and maxProgress becomes 100 - 50 = 50.
     */
    @JvmField val progress = ObservableField<Float>(0f)
    @JvmField val maxProgress = ObservableField<Float>(100f)
    @JvmField val titleText = ObservableField<String>("")
    @JvmField val descriptionText = ObservableField<String>("")
    @JvmField val cancelButtonText = ObservableField<String>("")
    @JvmField val confirmButtonText = ObservableField<String>("")
    /** The amount reserved on a card before the charge (the charge point check's answer). */
    @JvmField val reservationInfoText = ObservableField<String>("")
    /**
     * Filled with the repository's errorMessage when the flow reaches PUBLIC_ERROR.
     */
    val errorText = ObservableField<String>("")

    /**
     * These observables are what the layout shows. The plain fields below of the same meaning hold
     * the next content and reach the observables only through AnimatorUpdateDispatcher.
     */
    @JvmField val oneTimePaymentFlag = ObservableBoolean(false)
    @JvmField val hasCancelFlag = ObservableBoolean(false)
    @JvmField val hasConfirmFlag = ObservableBoolean(false)
    @JvmField val showRetryFlag = ObservableBoolean(false)
    @JvmField val dismissableFlag = ObservableBoolean(false)
    @JvmField val layoutId = ObservableInt(R.id.start)

    /**
     * Pending dialog content written by setDialogState. A difference between these fields and
     * their observables is what makes restartAnimationIfChanged animate.
     */
    var oneTimePayment = false
    var hasCancelText = false
    var hasConfirmText = false
    var showRetry = false
    var dismissable = false
    /**
     * Set once a payment state is reached. isCancelled blocks the REQUESTING_STATUS reset after a
     * CANCELLED state has been seen.
     */
    @JvmField var paymentStarted = false
    @JvmField var isCancelled = false

    var title = ""
    var description = ""
    var cancelText = ""
    var confirmText = ""

    /**
     * Counts show-animation completions. It rises by one each time the show animator reaches
     * exactly 1 while the count is 3 or less, so from 1 it can reach at most 4.
     */
    var flowStep = 1

    /**
     * Mirrors every state the collector receives, INIT included, so observers of this LiveData see
     * the raw state before the dialog reacts.
     */
    @JvmField val chargePointState = MutableLiveData(ChargePointState.INIT)

    // The same singletons, as the payment page's binding reaches them.
    @JvmField val sessionManagerLazy: Lazy<SessionManager> = inject()
    /**
     * Koin's inject() returns a Lazy, so these resolve the same definitions as the private
     * delegated fields above, only when first read.
     */
    @JvmField val chargerConfigLazy: Lazy<MapRepository> = inject()
    @JvmField val analyticsTrackerLazy: Lazy<AnalyticsTracker> = inject()
    @JvmField val paymentOptionsViewModelLazy: Lazy<PaymentOptionsRepository> = inject()

    /** Follows the payment selector sheet opening and closing; see init. */
    private val sheetObserver = k_2(this, 26)

    /**
     * Registered only while the flow is in PROCESSING. A change of selected option marks the
     * selection module as not processing; because postValue delivers later on the main thread,
     * selectionObserver runs after this returns.
     */
    private val paymentOptionObserver = Observer<String?> { paymentOption ->
        Logger.i("newPaymentOptionType: $paymentOption")
        // Posting false here is what lets selectionObserver check whether an option is now
        // selected.
        paymentSelectionModuleViewModel.isProcessing.postValue(false)
    }

    /**
     * When processing ends with no option selected, the flow is sent back to PAYMENT_REQUIRED; any
     * other combination leaves the state alone.
     */
    private val selectionObserver = Observer<Boolean> { isProcessing ->
        Logger.i("selectionObserver: $isProcessing")
        if (!isProcessing && paymentOptionsViewModel.getSelectedPaymentOption() == null) {
            // Make sure the readOnlyState is set to PAYMENT_REQUIRED
            chargeFlowViewModel.updateState(ChargePointState.PAYMENT_REQUIRED)
        }
    }

    /**
     * One-shot: on the first true value it unregisters itself before moving the flow on, so a
     * later true from isReady cannot push PROCESS_PAYMENT again. A null or false value is ignored
     * and the observer stays registered.
     */
    private val paymentReadyObserver: Observer<Boolean> = Observer { ready ->
        if (ready == true) {
            // Once the payment config is ready, start processing the payment.
            paymentSelectionModuleViewModel.isReady.removeObserver(paymentReadyObserver)
            // This state change reaches the collector, which shows the process-payment dialog.
            chargeFlowViewModel.updateState(ChargePointState.PROCESS_PAYMENT)
        }
    }

    /**
     * The animator listeners are attached before the collection starts, so any state that triggers
     * an animation finds them in place.
     */
    init {
        Logger.i("RemoteChargingViewModel")
        // set up animations
        hideAnimator.addUpdateListener(AuthAnimatorListener(this))
        hideAnimator.duration = 300L
        // Accelerating the hide keeps the old content visible longest at the start of the fade;
        // the hide takes 300 ms in all.
        hideAnimator.interpolator = ImplicitMoveInterpolator()

        showAnimator.addUpdateListener(AnimatorUpdateDispatcher(this))
        showAnimator.duration = 400L
        showAnimator.startDelay = 100L
        showAnimator.interpolator = DecelerateInterpolator()

        // viewModelScope is cancelled when the view model is cleared, which ends this collection
        // too. It runs on the main dispatcher, which the LiveData setValue in the collector
        // requires.
        subscriptionJob = viewModelScope.launch {
            chargeFlowViewModel.readOnlyState.collect(StatusCollector(this@RemoteChargingViewModel))
        }

        // While the payment selector sheet is open the station cannot pay and the motion layout
        // sits in its open state (k_2 kind 26).
        paymentSelectionModuleViewModel.isProcessing.observeForever(sheetObserver)
    }

    /**
     * observeForever registrations are not tied to any lifecycle, so each must be removed here or
     * the LiveData would keep calling into this view model. Removing an observer that was never
     * added, or was already removed, does nothing.
     */
    override fun onCleared() {
        super.onCleared()
        paymentSelectionModuleViewModel.isProcessing.removeObserver(sheetObserver)
        paymentSelectionModuleViewModel.isProcessing.removeObserver(selectionObserver)
        paymentOptionsViewModel.selectedOptionId.removeObserver(paymentOptionObserver)
        paymentSelectionModuleViewModel.isReady.removeObserver(paymentReadyObserver)
    }

    /**
     * Animates only when the pending content differs from what is shown. If a state repeats with
     * identical content, nothing restarts and the dialog stays still.
     */
    private fun restartAnimationIfChanged() {
        val hasUpdate = titleText.get() != title ||
                descriptionText.get() != description ||
                cancelButtonText.get() != cancelText ||
                oneTimePaymentFlag.get() != oneTimePayment ||
                hasCancelFlag.get() != hasCancelText ||
                confirmButtonText.get() != confirmText ||
                showRetryFlag.get() != showRetry ||
                hasConfirmFlag.get() != hasConfirmText ||
                dismissableFlag.get() != dismissable

        // Only the hide animator is started here; the show animator and the observable updates
        // follow from its listener.
        if (hasUpdate) {
            hideAnimator.start()
        }
    }

    /**
     * Only stores the next content; nothing visible changes until restartAnimationIfChanged or a
     * running show animation copies it over. A null cancel or confirm text becomes "" and so hides
     * that button, since the has-text flags are derived from emptiness. A null showRetry becomes
     * false.
     */
    private fun setDialogState(
        title: String,
        description: String,
        cancelText: String? = "",
        confirmText: String? = "",
        showRetry: Boolean? = false,
        dismissable: Boolean = false,
        oneTimePayment: Boolean = false
    ) {
        this.title = title
        this.description = description
        this.cancelText = cancelText ?: ""
        this.oneTimePayment = oneTimePayment
        this.hasCancelText = this.cancelText.isNotEmpty()
        this.confirmText = confirmText ?: ""
        this.hasConfirmText = this.confirmText.isNotEmpty()
        this.showRetry = showRetry ?: false
        this.dismissable = dismissable
    }

    /**
     * The payment page's buttons act on the flow's state: the case each state selects in the
     * binding's switch (1 retry, 2 call support, 3 another charge point, 4 pay by card, 5 pay with
     * the chosen option and start, 6 payment retry, 7 and 8 another plug; 0 none).
     */
    object StatusSwitchMap {
        /**
         * Sized to the number of enum constants, so every state has an entry, and states not
         * listed keep the default 0. For example, WAITING's ordinal is set to 1 by the loop and
         * CHARGE_POINT_READY's to 5.
         */
        @JvmField val `$SwitchMap$SessionState` = IntArray(ChargePointState.values().size).also {
            for (state in listOf(ChargePointState.IS_AVAILABLE, ChargePointState.NOT_RESPONDING, ChargePointState.WAITING)) it[state.ordinal] = 1
            it[ChargePointState.WAITING_FOR_COMMAND.ordinal] = 2
            it[ChargePointState.WAITING_FOR_VEHICLE.ordinal] = 3
            it[ChargePointState.PAYMENT_REQUIRED.ordinal] = 4
            it[ChargePointState.PROCESSING_PAYMENT_METHOD.ordinal] = 5
            it[ChargePointState.CHARGE_POINT_READY.ordinal] = 5
            it[ChargePointState.PROCESS_PAYMENT.ordinal] = 5
            it[ChargePointState.PUBLIC_ERROR.ordinal] = 6
            it[ChargePointState.CHARGE_POINT_OCCUPIED.ordinal] = 7
            it[ChargePointState.CHARGE_POINT_FAULTY.ordinal] = 8
        }
    }

    /*
    #######################################################################
                            INNER CLASSES
    ####################################################################### */
    private inner class StatusCollector(private val viewModel: RemoteChargingViewModel): FlowCollector<ChargePointState> {
        /**
         * Receives each state in order on the main dispatcher and chooses the dialog content for
         * it. States with no branch, such as INIT, IS_READY and those under else, only update
         * chargePointState.
         */
        override suspend fun emit(state: ChargePointState) {
            Logger.i("subscribeChargePointStatus: ${state.name}")
            viewModel.chargePointState.setValue(state)
            when (state) {
                ChargePointState.REQUESTING_STATUS -> {
                    // Unlike the other branches, this one writes the observables directly and
                    // starts the show animator without a hide. It then copies the same values into
                    // the pending fields so that restartAnimationIfChanged finds no difference
                    // afterwards.
                    if (!isCancelled) {
                        // The contacting-chargepoint description is formatted with the identifier,
                        // for example "00000.0" with the constructor defaults.
                        progress.set(0f)
                        maxProgress.set(100f)
                        titleText.set(appContext.getString(R.string.charge_flow_contacting_chargepoint_title))
                        descriptionText.set(
                            String.format(
                                appContext.getString(R.string.charge_flow_contacting_chargepoint_description),
                                "$chargePointId.$stationNumber"
                            )
                        )
                        oneTimePaymentFlag.set(false)
                        hasCancelFlag.set(false)
                        hasConfirmFlag.set(false)
                        dismissableFlag.set(true)
                        setDialogState(titleText.get() ?: "", descriptionText.get() ?: "", dismissable = true)

                        showAnimator.start()
                    }
                }
                // Drops the two observers that the PROCESSING branch adds, so they stop acting
                // once the flow is idle.
                ChargePointState.IDLE -> {
                    paymentSelectionModuleViewModel.isProcessing.removeObserver(selectionObserver)
                    paymentOptionsViewModel.selectedOptionId.removeObserver(paymentOptionObserver)
                }
                ChargePointState.INIT -> {}
                // Cancelling the job stops further emissions. isCancelled stays true for the life
                // of this view model, so a later REQUESTING_STATUS would not reset the dialog.
                ChargePointState.CANCELLED -> {
                    Logger.i("ChargePointState.CANCELLED")
                    isCancelled = true
                    // Cancel any active job listening to this flow.
                    Logger.i("cancelRemoteChargingJob")
                    subscriptionJob?.cancel()
                }
                ChargePointState.REQUESTING_AUTHORIZATION -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_contacting_chargepoint_title),
                        String.format(
                            appContext.getString(R.string.charge_flow_contacting_chargepoint_description),
                            "$chargePointId.$stationNumber"
                        )
                    )
                    // Runs before the cancel below, so the dialog still animates to this content
                    // even though no later state will be collected.
                    restartAnimationIfChanged()

                    subscriptionJob?.cancel()
                }
                ChargePointState.SHOWING_PAYMENT_METHODS, ChargePointState.CREDIT_CARD_VIEW -> {
                    // Nothing is shown if the repository has no selected payment method or the
                    // station has no listener.
                    chargeFlowViewModel.selectedPaymentMethod?.let { selectedPaymentMethod ->
                        stationViewModel.listener?.showAdyenPaymentMethod(
                            paymentMethod = selectedPaymentMethod,
                            callback = ProcessPaymentClickAction(viewModel)
                        )
                    }
                }
                // The same guard applies, but the method is converted with asPaymentMethod and
                // passed to showPaymentMethod with a tap callback instead of the click callback.
                ChargePointState.TAPPING_PAYMENT_METHOD, ChargePointState.GOOGLE_PAY -> {
                    chargeFlowViewModel.selectedPaymentMethod?.let { selectedPaymentMethod ->
                        stationViewModel.listener?.showPaymentMethod(
                            paymentMethod = selectedPaymentMethod.asPaymentMethod,
                            callback = ProcessPaymentTapAction(viewModel)
                        )
                    }
                }
                ChargePointState.SELECTING_PAYMENT_METHOD, ChargePointState.STORED_CARD -> {
                    chargeFlowViewModel.selectedPaymentMethod?.let { selectedPaymentMethod ->
                        stationViewModel.listener?.showAdyenPaymentMethod(
                            paymentMethod = selectedPaymentMethod,
                            callback = ProcessPaymentClickAction(viewModel)
                        )
                    }
                }

                // All three states show the same payment dialog, with cancel, proceed and retry.
                // reservationInfoText is taken from the repository's errorMessage, and the
                // one-time flag comes from the currently selected option id.
                ChargePointState.PROCESSING_PAYMENT_METHOD, ChargePointState.CHARGE_POINT_READY, ChargePointState.PROCESS_PAYMENT -> {
                    paymentStarted = true
                    reservationInfoText.set(chargeFlowViewModel.errorMessage)
                    setDialogState(
                        appContext.getString(R.string.charge_flow_process_payment_title),
                        "",
                        cancelText = appContext.getString(R.string.charge_flow_cancel),
                        confirmText = appContext.getString(R.string.charge_flow_proceed),
                        showRetry = true,
                        oneTimePayment = PaymentOptionType.isOneTimePayment(paymentOptionsViewModel.selectedOptionId.value)
                    )
                    restartAnimationIfChanged()
                }
                // Shown when no payment option is selected; selectionObserver also leads back
                // here.
                ChargePointState.PAYMENT_REQUIRED -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_payment_required_title),
                        appContext.getString(R.string.charge_flow_payment_required_description),
                        cancelText = appContext.getString(R.string.charge_flow_cancel),
                        confirmText = appContext.getString(R.string.charge_flow_payment),
                    )
                    restartAnimationIfChanged()
                }
                // While a payment is in progress only the title and description show: no buttons,
                // and the dialog can be dismissed.
                ChargePointState.PAYMENT_PROCESSING -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_payment_processing_title),
                        appContext.getString(R.string.charge_flow_payment_processing_description),
                        dismissable = true
                    )
                    restartAnimationIfChanged()
                }
                // WAITING_FOR_STATUS, VALIDATING_STATUS and PROCESSING all show the same
                // contacting content, so moving between them does not animate unless the
                // identifier has changed.
                ChargePointState.WAITING_FOR_STATUS -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_contacting_chargepoint_title),
                        String.format(
                            appContext.getString(R.string.charge_flow_contacting_chargepoint_description),
                            "$chargePointId.$stationNumber"
                        ),
                        dismissable = true
                    )
                    restartAnimationIfChanged()
                }
                ChargePointState.VALIDATING_STATUS -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_contacting_chargepoint_title),
                        String.format(
                            appContext.getString(R.string.charge_flow_contacting_chargepoint_description),
                            "$chargePointId.$stationNumber"
                        ),
                        dismissable = true
                    )
                    restartAnimationIfChanged()
                }
                // Starts listening to the payment selection module. The identifier is refreshed
                // before the description is formatted, so the dialog names the charge point the
                // repository reports.
                ChargePointState.PROCESSING -> {
                    // observeForever is used because this view model has no lifecycle owner; the
                    // IDLE branch and onCleared remove these observers.
                    paymentSelectionModuleViewModel.isProcessing.observeForever(selectionObserver)
                    paymentOptionsViewModel.selectedOptionId.observeForever(paymentOptionObserver)
                    chargeFlowViewModel.chargePointId?.let { chargePointId = it }
                    chargeFlowViewModel.connectorId?.let { stationNumber = it }
                    setDialogState(
                        appContext.getString(R.string.charge_flow_contacting_chargepoint_title),
                        String.format(
                            appContext.getString(R.string.charge_flow_contacting_chargepoint_description),
                            "$chargePointId.$stationNumber"
                        ),
                        dismissable = true
                    )
                    restartAnimationIfChanged()
                }
                ChargePointState.IS_READY -> {}
                // These two states show only a retry confirm button and no cancel, since
                // cancelText keeps its "" default.
                ChargePointState.IS_AVAILABLE, ChargePointState.NOT_RESPONDING -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_not_responding_title),
                        String.format(
                            appContext.getString(R.string.charge_flow_not_responding_description),
                            "$chargePointId.$stationNumber"
                        ),
                        confirmText = appContext.getString(R.string.charge_flow_retry),
                        showRetry = true
                    )
                    restartAnimationIfChanged()

                }
                ChargePointState.WAITING_FOR_COMMAND -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_help_title),
                        String.format(
                            appContext.getString(R.string.charge_flow_help_description),
                            "$chargePointId.$stationNumber"
                        ),
                        cancelText = appContext.getString(R.string.charge_flow_cancel),
                        confirmText = appContext.getString(R.string.call_support)
                    )
                    restartAnimationIfChanged()
                }
                ChargePointState.WAITING_FOR_VEHICLE -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_charger_needs_timeout_title),
                        String.format(
                            appContext.getString(R.string.charge_flow_charger_needs_timeout_description),
                            "$chargePointId.$stationNumber"
                        ),
                        cancelText = appContext.getString(R.string.charge_flow_cancel),
                        confirmText = appContext.getString(R.string.charge_flow_try_another),
                        showRetry = true
                    )

                    restartAnimationIfChanged()
                }
                // Texts are passed by position here: the third argument is the cancel text and the
                // fourth the confirm text.
                ChargePointState.WAITING -> {
                    setDialogState(
                        appContext.getString(R.string.charge_flow_still_waiting_title),
                        appContext.getString(R.string.charge_flow_still_waiting_description),
                        appContext.getString(R.string.charge_flow_cancel),
                        appContext.getString(R.string.charge_flow_retry),
                        showRetry = true
                    )
                    restartAnimationIfChanged()
                }
                // No resource strings are used here; the literal appears as both title and
                // description, with no buttons.
                ChargePointState.CONNECTION_ERROR -> {
                    setDialogState(
                        "CONNECTION_ERROR",
                        "CONNECTION_ERROR",
                    )

                    restartAnimationIfChanged()
                }
                // The dialog content is left unchanged. The error message goes to errorText, the
                // payment options are reloaded, and paymentReadyObserver is registered again (it
                // removes itself after firing), so PROCESS_PAYMENT follows once isReady becomes
                // true.
                ChargePointState.PUBLIC_ERROR -> {
                    errorText.set(chargeFlowViewModel.errorMessage)
                    viewModelScope.launch { paymentSelectionModuleViewModel.refreshPaymentOptions() }
                    // Removing before adding leaves exactly one registration, whether or not an
                    // earlier one was still active.
                    paymentSelectionModuleViewModel.isReady.removeObserver(paymentReadyObserver)
                    paymentSelectionModuleViewModel.isReady.observeForever(paymentReadyObserver)
                }
                // The snackbar shows after a 100 ms delay, with 3000 passed as its duration.
                ChargePointState.ERROR -> {
                    Logger.i("PAYMENT_ERROR")
                    viewModelScope.launch {
                        delay(100)
                        tariffRepository.showErrorSnackBar(R.string.toast_remote_charge_error, 3000L)
                    }
                }
                ChargePointState.CHARGE_POINT_OCCUPIED -> {
                    setDialogState(
                        appContext.resources.getString(R.string.charge_flow_charge_point_occupied_title),
                        appContext.resources.getString(R.string.charge_flow_charge_point_occupied_description),
                        appContext.resources.getString(R.string.charge_flow_cancel),
                        appContext.resources.getString(R.string.charge_flow_retry),
                        showRetry = true
                    )
                    restartAnimationIfChanged()
                }
                ChargePointState.CHARGE_POINT_FAULTY -> {
                    setDialogState(
                        appContext.resources.getString(R.string.charge_flow_charge_point_faulty_title),
                        appContext.resources.getString(R.string.charge_flow_charge_point_faulty_description),
                        appContext.resources.getString(R.string.charge_flow_cancel),
                        appContext.resources.getString(R.string.charge_flow_retry),
                        showRetry = true
                    )
                    restartAnimationIfChanged()
                }
                else -> {}
            }
        }
    }

    /**
     * Listens to hideAnimator. Once the value has faded to 0.1 or below, it reapplies the pending
     * fields and starts the show animator, so new content replaces the old while the dialog is
     * nearly invisible.
     */
    private inner class AuthAnimatorListener(private val viewModel: RemoteChargingViewModel) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val value = animator.animatedValue as Float
            if (value <= 0.1f) {
                // The values passed are the pending fields themselves, so this call leaves them as
                // they are.
                setDialogState(
                    viewModel.title ?: "---",
                    viewModel.description ?: "---",
                    viewModel.cancelText,
                    viewModel.confirmText,
                    viewModel.showRetry,
                    viewModel.dismissable,
                    viewModel.oneTimePayment
                )
                showAnimator.start()
            }
        }
    }

    /**
     * Listens to showAnimator. Each frame copies any pending field that differs into its
     * observable, so bound views refresh only on real changes, then reports the animated value as
     * progress.
     */
    private inner class AnimatorUpdateDispatcher(private val viewModel: RemoteChargingViewModel) :
        ValueAnimator.AnimatorUpdateListener {
        override fun onAnimationUpdate(animator: ValueAnimator) {
            val value = animator.animatedValue as Float

            if (viewModel.showRetryFlag.get() != viewModel.showRetry) viewModel.showRetryFlag.set(
                viewModel.showRetry
            )
            if (viewModel.hasCancelFlag.get() != viewModel.hasCancelText) viewModel.hasCancelFlag.set(
                viewModel.hasCancelText
            )
            if (viewModel.hasConfirmFlag.get() != viewModel.hasConfirmText) viewModel.hasConfirmFlag.set(
                viewModel.hasConfirmText
            )
            if (viewModel.dismissableFlag.get() != viewModel.dismissable) viewModel.dismissableFlag.set(
                viewModel.dismissable
            )

            if (viewModel.titleText.get() != viewModel.title) viewModel.titleText.set(viewModel.title)
            if (viewModel.descriptionText.get() != viewModel.description) viewModel.descriptionText.set(
                viewModel.description
            )
            if (viewModel.cancelButtonText.get() != viewModel.cancelText) viewModel.cancelButtonText.set(
                viewModel.cancelText
            )
            if (viewModel.confirmButtonText.get() != viewModel.confirmText) viewModel.confirmButtonText.set(
                viewModel.confirmText
            )
            if (viewModel.oneTimePaymentFlag.get() != viewModel.oneTimePayment) viewModel.oneTimePaymentFlag.set(
                viewModel.oneTimePayment
            )

            // value runs from 0 to 1, so maxProgress runs from 100 down to 0. For example, value
            // 0.25 gives maxProgress 75.
            viewModel.progress.set(value)
            viewModel.maxProgress.set(100f - value * 100f)

            // Lowers the step count only when the animator is not reported as started, the value
            // is at least 0.9 and the count is still 1 or more.
            if (!animator.isStarted && value >= 0.9f && flowStep >= 1) {
                flowStep--
            }

            // Exact equality with 1 holds only on the frame that ends the animation. With flowStep
            // at 1, three such completions raise it to 4 and each calls nextTransitionState; after
            // that the condition is false.
            if (value == 1f && flowStep <= 3) {
                flowStep++
                stationViewModel.nextTransitionState()
            }
        }

    }
}
