/*
 * Runs a quick-charge screen where the user names a charge point and connector, either by scanning
 * a sticker with the camera or by typing them, then picks a payment method and starts a session. A
 * scanned sticker (onCodeScanned) and typed ids (openChargingScreen) both go through
 * checkConnectorStatus. That method checks the ids against the charge service's locations, builds
 * a new PaymentSelectionViewModel, fills in the title texts and fetches payment methods on the IO
 * dispatcher. Once the session reports ready, state4 moves to CHARGE_POINT_FOUND. onPaymentStarted
 * sends the selected method to an id-token session, Google Pay or a card sheet, and their outcomes
 * move state4 on to PAYMENT_PROCESSING, CONNECT, or back to CHARGE_POINT_FOUND on error. The scan
 * view model's cameraPermission flag is the switch between scanning and typing modes, and it
 * decides whether the scanner restarts after a dialog closes.
 */
package dk.ixvovo.bright.station

import android.content.Context
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.activity.addCallback
import androidx.camera.view.PreviewView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.k_2
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.payment_options.model.CreditCardPaymentMethod
import dk.ixvovo.bright.payment_options.model.GooglePayPaymentMethod
import dk.ixvovo.bright.payment_options.model.IdTokenPaymentMethod
import dk.ixvovo.bright.payment_options.model.StoredCardPaymentMethod
import app.chargepoint.ChargePointSticker
import app.core2.CameraPermissionHelper
import app.databinding.StationDetailBinding
import app.station.ChargePointInputViewModel
import app.station.ChargingStep2
import app.station.OcrScanViewModel
import app.station.PaymentVisibilityHandler
import app.station.QuickChargeDirections
import app.station.QuickChargeStationViewModel
import app.station.ScanViewBindings
import app.station.StationViewModel.ViewCallbacks
import paymentoptions.PaymentSelectionViewModel
import payment.PaymentProvider
import creditcard.sheet.CreditCardBottomSheet
import creditcard.sheet.PaymentSelectionListener
import dialog.BaseFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.LocaleUtils
import extensions.openAppSettings
import app.station.fetchPaymentMethods

class QuickChargeStationFragment : BaseFragment<QuickChargeStationViewModel>(), ViewCallbacks, OcrScanViewModel.OcrScanListener, ChargePointInputViewModel.ChargePointInputListener, QuickChargeStationViewModel.QuickChargeStationNavigator {

    override val viewModelClass = QuickChargeStationViewModel::class.java
    lateinit var binding: StationDetailBinding
    private lateinit var permissionsManager: CameraPermissionHelper
    private lateinit var cameraPreviewView: PreviewView
    /**
     * The hosting activity if it implements PaymentProvider, otherwise null; while null, every
     * Google Pay and card call below is skipped through the safe calls.
     */
    private var paymentHost: PaymentProvider? = null
    private val cameraViewModel by viewModels<OcrScanViewModel>()
    /** The scanner's view model, as the charge-step observer reads it. */
    val scanViewModel: OcrScanViewModel get() = cameraViewModel
    private val chargePointViewModel by viewModels<ChargePointInputViewModel>()
    /**
     * Replaced on every accepted charge point in checkConnectorStatus and null until then; the
     * back handler and the layout's vehicle variable read it.
     */
    private var chargeSession: PaymentSelectionViewModel? = null
    /**
     * close() does nothing until this is true, so a back press during the fragment's transition is
     * ignored rather than popping mid-animation.
     */
    private var animationFinished = false
    /**
     * The running payment-method fetch; it is cancelled before each new check so an older lookup
     * cannot post its state after a newer one.
     */
    private var statusJob: Job? = null
    /**
     * Inside checkConnectorStatus a parameter of the same name shadows this field; the field is
     * set only through setErrorState and read only in showSessionResult for analytics.
     */
    private var ocrScanUsed = false
    /**
     * On every step change the action button's animation plays after half a second; each emission
     * launches its own coroutine, so quick successive changes each trigger a play.
     */
    private val quickChargeStateObserver = Observer<ChargingStep2> {
        lifecycleScope.launch {
            delay(500L)
            binding.actionButton.animationView.playAnimation()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here because onDismiss, called from onCreateView, uses it to ask for the camera.
        permissionsManager = CameraPermissionHelper(this)

        // Starting with the flag true puts the screen in scanning mode; setLoading, the back
        // handler and startCameraIfEnabled all branch on this flag.
        cameraViewModel.cameraPermission.set(true)
        cameraViewModel.analyticsEnabled = false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        paymentHost = context as? PaymentProvider
    }

    override fun onCreateAnimation(transit: Int, enter: Boolean, nextAnim: Int): Animation? {
        // A zero resource means no transition, so the screen counts as finished at once.
        if (nextAnim == 0) {
            animationFinished = true
            return null
        }

        var anim: Animation? = null
        // Without a context no animation is loaded and anim stays null.
        context?.apply {
            try {
                anim = AnimationUtils.loadAnimation(this, nextAnim)
                anim?.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation?) {}
                    override fun onAnimationRepeat(animation: Animation?) {}
                    override fun onAnimationEnd(animation: Animation?) {
                        animationFinished = true
                    }
                })
            } catch (e: Resources.NotFoundException) {
            }
        }

        // Covers both a missing animation resource (the exception above is swallowed) and a
        // detached fragment, so close() is never blocked for good.
        if (anim == null) {
            animationFinished = true
        }
        return anim
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater, R.layout.quick_charge_station_screen,
                container, false
            )
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setSessionInfo(viewModel)
        binding.setStationInfo(cameraViewModel)
        binding.setParkingInfo(chargePointViewModel)

        // Back is ignored while the charging panel shows or a charge point is loading. Otherwise
        // an open payment selector is closed first. If none is open, the screen closes when it is
        // in scanning mode or the camera is not granted; in typing mode with the camera granted,
        // setLoading(null) toggles back instead.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            if (!viewModel.chargingVisible.get() && viewModel.state4.value != ChargingStep2.CHARGE_POINT_LOADING) {
                if (chargeSession?.isSelectorOpen?.get() == true) {
                    chargeSession?.closePaymentSelector(null, false)
                } else {
                    if (cameraViewModel.cameraPermission.get() || !LocaleUtils.isPermissionGranted(
                            cameraViewModel.getContext(),
                            "android.permission.CAMERA"
                        )
                    ) {
                        close()
                    } else {
                        setLoading(null)
                    }
                }
            }
        }

        viewModel.state4.observe(viewLifecycleOwner, quickChargeStateObserver)
        // Busy and panel flags, and the scanner, follow the step (k_2 kind 25).
        viewModel.state4.observe(viewLifecycleOwner, k_2(this, 25))
        cameraPreviewView = binding.footer.cameraLayout.previewView
        chargePointViewModel.setPlaceholder(5, "")
        // The keypad knows the map's charge points and prefills the start their ids share, as the
        // number page does, so the typed number names a charge point or is refused.
        chargePointViewModel.loadChargePoints()
        // Must follow the assignment of cameraPreviewView above, because the permission callback
        // starts the scanner on that lateinit view.
        onDismiss()
        viewModel.listener = this
        viewModel.navigator = this
        cameraViewModel.listener = this
        chargePointViewModel.listener = this
        // Pans the window when the keyboard opens instead of resizing the layout around it.
        requireActivity().window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        // The start, continue and scan buttons' art is a placeholder without a word: each word stands
        // on its button and shows with it; the scan button's names the mode it switches to, in its tint.
        val screen = binding.getRoot()
        // Runs before every frame; returning true lets the draw go ahead. Each word copies its
        // button's visibility and alpha, so it follows the button's show and hide animations.
        screen.viewTreeObserver.addOnPreDrawListener {
            for ((button, id) in listOf(binding.startButton to R.id.quick_charge_start_word, binding.continueButton to R.id.quick_charge_continue_word, binding.scanButton to R.id.quick_charge_scan_word)) {
                screen.findViewById<View>(id).apply { visibility = button.visibility; alpha = button.alpha }
            }
            val scanning = cameraViewModel.cameraPermission.get()
            val scanWord = screen.context.getString(if (scanning) R.string.quick_charge_type_word else R.string.quick_charge_scan_word)
            // The text and tint are set only when the word differs, so the label is not reset on
            // every frame.
            screen.findViewById<TextView>(R.id.quick_charge_scan_word).takeIf { it.text.toString() != scanWord }?.apply {
                text = scanWord
                setTextColor(ContextCompat.getColor(context, if (scanning) R.color.colorAccent else R.color.white))
            }
            true
        }
        // The binding's own `root` field is an inner layout; the inflated view is getRoot().
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        LocaleUtils.applyLocale(this)
    }

    override fun onStart() {
        super.onStart()
        // Coming back to the foreground in scanning mode asks for the camera again and restarts
        // the scanner.
        startCameraIfEnabled()
    }

    override fun activateViewModel() {
        super.activateViewModel()
        cameraViewModel.activate()
        chargePointViewModel.activate()
    }

    override fun deactivateViewModel() {
        super.deactivateViewModel()
        cameraViewModel.deactivate()
        chargePointViewModel.deactivate()
    }

    /**
     * Whatever onScannerToggled leaves in cameraPermission decides the mode. A false flag shows
     * the payment module with the typing texts, and a true flag shows the scan texts.
     */
    override fun setLoading(state: Boolean?) {
        cameraViewModel.onScannerToggled(state)

        val usePayment = !cameraViewModel.cameraPermission.get()
        viewModel.paymentModuleVisible.set(usePayment)

        if (!usePayment) {
            cameraViewModel.headerText.set(getString(R.string.ocr_scan_header))
            cameraViewModel.descriptionText.set(getString(R.string.ocr_scan_description))
        } else {
            cameraViewModel.headerText.set(getString(R.string.quick_charge_type_header))
            cameraViewModel.descriptionText.set(getString(R.string.quick_charge_type_description))
            // Typing after a scan starts afresh: nothing stays marked found and the input shows.
            if (viewModel.state4.value == ChargingStep2.CHARGE_POINT_FOUND) {
                viewModel.state4.value = ChargingStep2.START
                // Only in this case is state4 reset; in any other step the input panels stay as
                // they are.
                showChargingPanels()
            }
        }
    }

    // Hands the selected payment method to the matching payment flow
    override fun onPaymentStarted() {
        // The navigator and listener are this fragment (set in onCreateView), so these branches
        // end in showSessionResult, showPaymentMethod or showAdyenPaymentMethod below. Both card
        // kinds are wrapped the same way, and with nothing selected nothing happens.
        when (val method = viewModel.paymentOptionsViewModel.getSelectedPaymentMethod()) {
            is IdTokenPaymentMethod ->
                viewModel.navigator?.showSessionResult(method.idToken, method.flatRate)
            is GooglePayPaymentMethod ->
                viewModel.listener?.showPaymentMethod(method.paymentMethod, {})
            is CreditCardPaymentMethod ->
                viewModel.listener?.showAdyenPaymentMethod(AdyenPaymentMethod(method), {})
            is StoredCardPaymentMethod ->
                viewModel.listener?.showAdyenPaymentMethod(AdyenPaymentMethod(method), {})
            null -> {}
        }
    }

    override fun onDismiss() {
        val context = requireContext()
        // Also the restart path used by startCameraIfEnabled and onCancel; the scanner starts only
        // when the camera is allowed and resumes from the last known point id.
        permissionsManager.requestCameraPermission(context) { allowed ->
            cameraViewModel.onCameraPermissionResult(allowed)
            if (allowed) {
                cameraViewModel.startScanner(
                    cameraPreviewView, this@QuickChargeStationFragment,
                    chargePointViewModel.lastPointId
                )
            }
        }
    }

    override fun onCodeScanned(sticker: ChargePointSticker) {
        chargePointViewModel.applySticker(sticker)
        // Scans pass false, so the payment module opens only if it is already visible.
        checkConnectorStatus(sticker.chargePointId, sticker.pointId, false)
    }

    override fun onChargePointNotFound() {
        viewModel.handleChargePointNotFound()
        showChargingPanels()
    }

    /**
     * For example, with ids "A1" and "2": the location holding "A1" is looked up, its EVSE with
     * chargePointId "A1" is taken, and one of that EVSE's connectors must have connectorId 2. A
     * missing location, EVSE or connector leaves known null or false, and the check stops at not
     * found.
     */
    private fun checkConnectorStatus(
        chargePointId: String,
        connectorId: String,
        ocrScanUsed: Boolean
    ) {
        // A charge point or plug the map does not know is refused as the keypad refuses an
        // unknown number, so nothing stays marked found.
        val known = viewModel.chargeService.findLocationByChargePoint(chargePointId)?.evses?.values
            ?.find { it.chargePointId == chargePointId }?.connectors?.values?.any { it.connectorId.toString() == connectorId }
        if (known != true) {
            onChargePointNotFound()
            return
        }
        // LOADING also makes the back handler ignore presses until the fetch settles.
        viewModel.state4.value = ChargingStep2.CHARGE_POINT_LOADING
        // With no view the old observers stay, no new session is made and the fetch below is not
        // launched.
        viewLifecycleOwnerLiveData.value?.apply {
            // The previous session's LiveData observers are dropped first so they cannot keep
            // driving the screen after the session is replaced.
            chargeSession?.isProcessing?.removeObservers(this)
            chargeSession?.isReady?.removeObservers(this)

            chargeSession = PaymentSelectionViewModel(paymentHost, chargePointId, connectorId)
            binding.setVehicle(chargeSession)
            chargeSession?.observePaymentOptions(this)
            chargeSession?.isProcessing?.observe(this, PaymentVisibilityHandler(this@QuickChargeStationFragment))
        }

        viewModel.apply {
            val location = chargeService.findLocationByChargePoint(chargePointId)
            // Connector ids are compared as strings.
            val evse = location?.evses?.values?.find { it.chargePointId == chargePointId }
            val connector = evse?.connectors?.values?.find { connector ->
                connector.connectorId.toString() == connectorId
            }
            connector?.let {
                // A found charge point takes away an earlier error.
                inputErrorText.set(null)
                progressIconRes.set(0)
                // The subtitle names the charge point and connector, and the speed label and
                // maximum kW go into errorMessage as the description.
                subtitle.set(String.format(requireContext().getString(R.string.quick_charge_plugin_title), chargePointId, connectorId))
                errorMessage.set(
                    String.format(
                        requireContext().getString(R.string.quick_charge_plugin_description),
                        requireContext().getString(connector.speed.toStringRes()),
                        connector.maxPowerKw
                    )
                )
            }
        }

        statusJob?.cancel()
        // The coroutine runs in the fragment's lifecycleScope, while the isReady observer is bound
        // to the view owner, so that observer ends with the view.
        statusJob = viewLifecycleOwnerLiveData.value?.let { owner ->
            lifecycleScope.launch {
                viewModel.busy.set(false)
                // Typed entry (ocrScanUsed true) always fetches with payment enabled; a scan does
                // so only while the payment module is shown.
                val usePayment = viewModel.paymentModuleVisible.get() || ocrScanUsed

                val fetched = withContext(Dispatchers.IO) {
                    fetchPaymentMethods(viewModel, usePayment, chargePointId, connectorId)
                }

                // On success the step waits until the new session reports ready. On failure the
                // step goes back to START, and typed entry reopens the payment module.
                if (fetched) {
                    chargeSession?.isReady?.removeObservers(owner)
                    chargeSession?.isReady?.observe(owner) { ready ->
                        if (ready == true) {
                            viewModel.progressVisible.set(true)
                            viewModel.state4.postValue(ChargingStep2.CHARGE_POINT_FOUND)
                        }
                    }
                } else {
                    viewModel.state4.postValue(ChargingStep2.START)
                    if (ocrScanUsed) {
                        viewModel.paymentModuleVisible.set(true)
                    }
                }
            }
        }
    }

    override fun openChargingScreen() {
        // secondaryText holds the charge point and primaryText the connector; if either is null,
        // no check starts.
        val chargePointId = chargePointViewModel.secondaryText.value ?: return
        val connectorId = chargePointViewModel.primaryText.value ?: return
        checkConnectorStatus(chargePointId, connectorId, true)
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        viewModel.reservationInfoVisible.set(enabled)
    }

    override fun onProcessingStarted() {
        viewModel.state4.value = ChargingStep2.PAYMENT_PROCESSING
    }

    override fun onProcessingFinished() {
        viewModel.state4.value = ChargingStep2.CHARGE_POINT_FOUND
    }

    override fun showPaymentMethod(
        paymentMethod: PaymentMethod,
        onDismissListener: () -> Unit
    ) {
        // The scanner is stopped while Google Pay runs and restarted by startCameraIfEnabled if
        // the payment is cancelled.
        if (cameraViewModel.cameraPermission.get()) {
            cameraViewModel.stopScanner()
        }

        paymentHost?.getGooglePayPaymentMethod(paymentMethod) { googlePayPaymentMethod ->
            if (googlePayPaymentMethod == null) {
                startCameraIfEnabled()
                onDismissListener.invoke()
            } else {
                paymentHost?.let {
                    viewModel.processOneTimePaymentMethod(
                        it,
                        googlePayPaymentMethod,
                        false
                    )
                }
            }
        }
    }

    override fun showAdyenPaymentMethod(
        adyenPaymentMethod: AdyenPaymentMethod,
        onDismissListener: () -> Unit
    ) {
        if (cameraViewModel.cameraPermission.get()) {
            cameraViewModel.stopScanner()
        }

        trackScreen("CreditCardDialog")
        // Closing the sheet, whether or not a payment went through, clears the tracked screen,
        // restarts the camera in scanning mode and runs the dismiss callback.
        CreditCardBottomSheet.newInstance(adyenPaymentMethod, paymentHost,
            object : PaymentSelectionListener {
                override fun onPaymentSelected(
                    detail: PaymentMethodDetails,
                    isOptionsRequested: Boolean
                ) {
                    paymentHost?.let {
                        viewModel.processOneTimePaymentMethod(
                            it,
                            detail,
                            isOptionsRequested
                        )
                    }
                }
            }, {
                trackScreen(null)
                startCameraIfEnabled()
                onDismissListener.invoke()
            })
            .show(childFragmentManager, "credit_card_dialog_fragment")
    }

    /** Slides the keypad and input panels out while the payment module takes the screen. */
    fun hideChargingPanels() {
        ScanViewBindings.animateChargingPanels(binding.getRoot(), false)
    }

    /** Brings the input back once the screen returns to typing (it is hidden while a payment is chosen). */
    private fun showChargingPanels() {
        // Only animates when the input is hidden, so repeated calls do not replay the slide.
        if (binding.getRoot().findViewById<View>(R.id.input_text).visibility != View.VISIBLE) {
            ScanViewBindings.animateChargingPanels(binding.getRoot(), true)
        }
    }

    private fun startCameraIfEnabled() {
        // In typing mode nothing restarts, so dialogs closing do not turn the camera back on.
        if (cameraViewModel.cameraPermission.get()) {
            onDismiss()
        }
    }

    override fun setErrorState(isError: Boolean) {
        ocrScanUsed = isError
    }

    override fun showSessionResult(
        idToken: String,
        flatRate: Boolean
    ) {
        // PAYMENT_PROCESSING is set before the request so the UI shows progress while it runs.
        onProcessingStarted()
        viewLifecycleOwnerLiveData.value?.apply {
            // Inside apply the receiver is the view's lifecycle owner, so this coroutine is
            // cancelled when the view is destroyed.
            lifecycleScope.launch {
                if (viewModel.createIdTokenSession(idToken, flatRate)) {
                    viewModel.paymentTracker.firebaseAnalytics
                        .logEvent("charging_started_with_quick_charge", null)
                    if (ocrScanUsed) {
                        viewModel.paymentTracker.firebaseAnalytics
                            .logEvent("quick_charge_ocr_scan_used", null)
                    }

                    // CONNECT follows only a created session; a failed one goes through showError
                    // and lands back on CHARGE_POINT_FOUND.
                    viewModel.state4.value = ChargingStep2.CONNECT
                } else {
                    showError(R.string.error_something_wrong)
                }
            }
        }
    }

    override fun showError(error: Int?) {
        // Returning to CHARGE_POINT_FOUND keeps the found charge point so the payment can be tried
        // again; a null error falls back to the generic message.
        viewModel.state4.value = ChargingStep2.CHARGE_POINT_FOUND
        val messageRes = error ?: R.string.error_something_wrong
        // The message shows in the input error snackbar, which hides itself again after a while.
        viewModel.inputErrorText.set(getString(messageRes))
        viewModel.showInputErrorSnackBar()
        // In scanning mode the scanner restarts as well.
        startCameraIfEnabled()
    }

    override fun onPaymentCompleted() {
        viewModel.paymentConfirmed.set(true)
        findNavController().navigate(
            QuickChargeDirections.ActionQuickChargeToWebViewFragment(
                getString(R.string.trade_terms_url)
            )
        )
    }

    override fun onPaymentCancelled() {
    }


    override fun onCancel() {
        // When the system still allows explaining, the camera is asked for again; otherwise, for
        // example after the user chose not to be asked again, the app settings page opens.
        if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            onDismiss()
        } else {
            activity?.let { openAppSettings(it) }
        }
    }

    /**
     * Launched once the car is to be connected: the scanner has been stopped, and after the
     * overlay's half-second animation the camera is released, so a later scan binds it anew.
     */
    class ReleaseCoroutine(
        private val fragment: QuickChargeStationFragment,
        @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
    ) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
        override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
            delay(500L)
            fragment.scanViewModel.run {
                stopScanner()
                scanner = null
            }
        }
    }

    companion object {
        /** Request code of the camera permission asked for by this screen. */
        const val DEFAULT_CODE = 0
    }

    override fun close() {
        // Ignored until onCreateAnimation reports the transition finished.
        if (!animationFinished) {
            return
        }

        // The payment option is reset before leaving so the next visit starts without a choice.
        viewModel.resetPaymentOption()
        findNavController().popBackStack()
    }

}
