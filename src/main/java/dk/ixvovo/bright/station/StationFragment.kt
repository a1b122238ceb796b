/*
 * Runs the charging-station flow screen: a pager of Lottie-animated steps whose pages, animation
 * file and vendor come from a JSON flow definition picked by the navigation arguments.
 * StationViewModel's screen state is observed and turned into page moves, confirmation dialogs,
 * survey submission, an in-app review prompt or navigation to a receipt. Pager scroll callbacks
 * feed the input panel's fill ratio, submit state and header progress back into the view models.
 * Three view models share the work: StationViewModel owns pages and session state,
 * ChargePointInputViewModel holds the entered charge point and connector, and OcrScanViewModel
 * runs the camera scanner; onCreate sets this fragment as listener on each. A coroutine tied to
 * the view lifecycle smooths the animation progress from the current page and scroll offset, while
 * payment sheets and Google Pay go through the host activity when it implements PaymentProvider.
 */
package dk.ixvovo.bright.station

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.camera.view.PreviewView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import dialog.BaseFragment
import app.station.ChargePointInputViewModel
import app.station.ChargingStep
import app.station.OcrScanViewModel
import app.station.StationFragmentArgs
import app.station.StationScreenDirections
import app.station.StationStepAdapter
import app.station.StationViewModel
import app.charging.station.SessionState
import app.charging.station.SubmitSurvey
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.GooglePayPaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.airbnb.lottie.LottieAnimationView
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import app.consumption.ConsumptionManager
import creditcard.sheet.CreditCardBottomSheet
import creditcard.sheet.PaymentSelectionListener
import dk.ixvovo.app.R
import app.databinding.OnboardingPagerBinding
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.consumption.model.OperatorType
import dk.ixvovo.bright.consumption.model.SessionPaymentOption
import dk.ixvovo.bright.lottie.model.LottieChargingFlowPage
import dk.ixvovo.bright.lottie.model.LottieFlow
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.session.SessionManager
import app.forms.hideKeyboard
import extensions.leaveChargeFlow
import extensions.openAppSettings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import payment.PaymentProvider
import app.core2.CameraPermissionHelper
import app.session.Session
import app.chargepoint.ChargePointSticker
import timber.log.Timber
import java.io.EOFException
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.abs

/**
 * Implements the callback interfaces of all three view models, so they can ask it for UI work such
 * as page moves, payment sheets, camera permission requests and the review flow.
 */
class StationFragment : BaseFragment<StationViewModel>(), StationViewModel.ViewCallbacks,
    OcrScanViewModel.OcrScanListener,
    ChargePointInputViewModel.ChargePointInputListener {

    override val viewModelClass: Class<StationViewModel> = StationViewModel::class.java

    /**
     * Supplies sessionId, chargingInProgress, lottieId and showResult, read in onCreate and
     * onCreateView.
     */
    private val navArgs by navArgs<StationFragmentArgs>()

    private val consumptionManager by inject<ConsumptionManager>()
    private val sessionManager by inject<SessionManager>()
    /**
     * Created through viewModels(), so this and sessionViewModel are scoped to the fragment and
     * survive the view being destroyed and recreated.
     */
    val ocrViewModel by viewModels<OcrScanViewModel>()
    val sessionViewModel by viewModels<ChargePointInputViewModel>()

    /**
     * Set in onCreate; onDismiss uses it, so onDismiss must not run before onCreate.
     */
    private lateinit var permissionsManager: CameraPermissionHelper

    /**
     * Written only by setErrorState and read only by onPaymentStarted, where it decides whether
     * the OCR analytics event is logged.
     */
    private var ocrEnabled = false
    /**
     * When true the pager starts on the last flow page with the animation already at that page's
     * position, and charge points are not loaded.
     */
    private var isNewSession = false

    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Null when the host activity does not implement PaymentProvider; every payment path below
     * then does nothing.
     */
    private var flowListenerProvider: PaymentProvider? = null

    private var lottieView: LottieAnimationView? = null
    private lateinit var cameraPreviewView: PreviewView
    /**
     * Together with pagePosition, written by onPageScrolled and by the jumps in handleChargeStep
     * and read by the smoothing loop in onViewCreated.
     */
    private var pageOffset = 0f
    private var pagePosition = 0
    /**
     * Holds up to 30 recent progress samples whose average is drawn; clearing it and adding one
     * value makes the animation jump to that value instead of easing toward it.
     */
    private val progressHistory = ArrayList<Float>()

    private lateinit var viewPagerAdapter: StationStepAdapter
    private var viewPager: ViewPager2? = null

    /**
     * Observed with the fragment, not the view, as lifecycle owner, so session updates keep
     * reaching the view model across view recreation.
     */
    private val sessionsObserver = Observer<Map<String, Session>> { sessions ->
        viewModel.onSessionsChanged(sessions)
    }

    /**
     * User swiping is disabled, so page requests made through viewModel.pager reach the pager only
     * through this observer, as animated moves.
     */
    private val pageObserver = Observer<Int> { page ->
        viewPager?.setCurrentItem(page, true)
    }

    private val progressObserver = Observer<Float> { progress ->
        lottieView?.progress = progress
    }

    /**
     * While busy the callback is disabled, so a back press goes to the next enabled callback or
     * the activity's default handling instead of this flow.
     */
    private val loadingObserver = Observer<Boolean> { loading ->
        backPressedCallback?.isEnabled = !loading
    }

    private val pageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            // Stored so that handleChargeStep issues page moves only while the pager is idle.
            viewModel.pagerScrollState = state
        }

        // Called repeatedly during and after a scroll: position is the left page and
        // positionOffset runs from 0 to 1 toward the next page, so one settled page can produce
        // several calls with offset 0.
        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)
            val stationViewModel = viewModel
            // Settling on page 2 starts charging only if both ids are set and the connector id
            // parses as an integer; the job check stops a second start from repeated calls. For
            // connector "A1", toIntOrNull gives null, so the pager goes back one page and an input
            // error shows.
            if (position == 2 && positionOffset == 0f) {
                val chargePointId = stationViewModel.viewModel.chargePointId
                val connectorId = stationViewModel.viewModel.connectorId
                val connectorNumber = connectorId?.toIntOrNull()
                if (!chargePointId.isNullOrBlank() && !connectorId.isNullOrBlank() && connectorNumber != null) {
                    if (stationViewModel.job?.isActive != true) {
                        stationViewModel.job = stationViewModel.viewModelScope.launch {
                            stationViewModel.startCharging(chargePointId, connectorId)
                        }
                    }
                } else {
                    stationViewModel.pager.setCurrentItem(stationViewModel.pageIndex - 1)
                    stationViewModel.showInputError()
                }
            }
            // Header progress is zero on every frame except when at rest on page 1, where
            // onChargePageShown runs instead.
            if (position == 0 && positionOffset == 0f || position > 1) {
                stationViewModel.headerProgress.value = 0f
            } else if (position == 1 && positionOffset == 0f) {
                stationViewModel.viewModelScope.launch {
                    stationViewModel.onChargePageShown()
                }
            } else {
                stationViewModel.headerProgress.value = 0f
            }

            val inputViewModel = sessionViewModel
            // The input panel is full and submittable only at rest on page 1; between pages the
            // fill follows the offset, so position 0 offset 0.3 gives 0.3 and position 1 offset
            // 0.25 gives 0.75.
            if (position == 0 && positionOffset == 0f || position > 1) {
                inputViewModel.fillRatio.set(0f)
                inputViewModel.canSubmit.value = false
            } else if (position == 1 && positionOffset == 0f) {
                inputViewModel.canSubmit.value = true
                inputViewModel.fillRatio.set(1f)
            } else {
                inputViewModel.canSubmit.value = false
                if (position == 0) {
                    inputViewModel.fillRatio.set(positionOffset)
                } else {
                    inputViewModel.fillRatio.set(1f - positionOffset)
                }
            }
            inputViewModel.updateSubmitState()

            pageOffset = positionOffset
            pagePosition = position
            // lastPageReached is set once the adapter's last item settles and is never reset here.
            if (position == viewPagerAdapter.itemCount - 1 && positionOffset == 0f) {
                viewModel.lastPageReached.value = true
            }
        }

        override fun onPageSelected(position: Int) {
            // pageIndex is the base that BACK, CONTINUE and the other relative page moves add to
            // or subtract from.
            viewModel.pageIndex = position
            // The number page (1) shows the charge point input panel; the others hide it.
            viewModel.chargingState.set(if (position == 1) 1 else 0)
            // The page index is part of the screen name, so page 2 is tracked as StationFragment2.
            trackScreen("StationFragment$position")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A safe cast, so a host without PaymentProvider leaves the field null rather than
        // throwing.
        flowListenerProvider = context as? PaymentProvider
    }

    override fun activateViewModel() {
        super.activateViewModel()
        ocrViewModel.activate()
        sessionViewModel.activate()

        // If the camera permission flag is already on when the view models reactivate, permission
        // is requested again through onDismiss, which restarts the scanner when granted.
        if (ocrViewModel.cameraPermission.get()) {
            onDismiss()
        }
    }

    override fun deactivateViewModel() {
        super.deactivateViewModel()
        ocrViewModel.deactivate()
        sessionViewModel.deactivate()
    }

    /**
     * Toggles the scanner; the back handler passes null here while the camera is on.
     */
    override fun setLoading(enabled: Boolean?) {
        ocrViewModel.onScannerToggled(enabled)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        permissionsManager = CameraPermissionHelper(this)
        isNewSession = navArgs.chargingInProgress
        // The session is selected before the idle check, which looks only at the argument and the
        // manager's active ids.
        viewModel.selectSession(navArgs.sessionId)
        // With no session under way, a new flow starts from a clean state, whatever the last one left behind.
        if (navArgs.sessionId == null && sessionManager.activeSessionIds.isEmpty()) viewModel.setScreenState(SessionState.IDLE)
        // Observed with the fragment as owner, so state changes are handled even while no view
        // exists; the dialog branches skip themselves when the fragment has no activity.
        viewModel.screenState.observe(this) { chargingState ->
            Timber.d("subscribeChargePointState: ${chargingState.name}")
            // Branches are keyed on the declaration order of SessionState.
            when (chargingState.ordinal) {
                // Both ordinals send the flow to the charge page through handleChargeStep.
                3, 4 -> {
                    handleChargeStep(ChargingStep.CHARGE)
                }
                10 -> {
                    // Advances one page from the current index.
                    viewModel.pager.setCurrentItem(viewModel.pageIndex + 1)
                }
                SessionState.CANCELLED.ordinal -> {
                    Timber.d("ChargePointState.CANCELLED")
                    val stationViewModel = viewModel
                    // The current session's status is looked up in the session manager's map; no
                    // session id or no entry matches neither branch below.
                    val sessionStatus = stationViewModel.viewModel.sessionId
                        ?.let { stationViewModel.sessionManager.sessions.value?.get(it) }
                    when (sessionStatus) {
                        Session.STOPPED -> {
                            val currentTimeMillis = System.currentTimeMillis()
                            // Whole days since the last review prompt; with a last rating of 5 and
                            // a prompt 130 days ago the review flow is launched and the prompt
                            // time reset, while 119 days does nothing.
                            val daysSinceReviewPrompt = TimeUnit.MILLISECONDS.toDays(
                                currentTimeMillis - stationViewModel.settings.lastReviewPrompt
                            )
                            if (stationViewModel.settings.lastSessionRating >= 5 && daysSinceReviewPrompt >= 120L) {
                                stationViewModel.listener?.onPaymentCancelled()
                                stationViewModel.settings.lastReviewPrompt = currentTimeMillis
                            }
                        }
                        // A survey is sent only when the user gave a rating; a rating of 5 or more
                        // sends no feedback items or comment, while a rating of 3 sends both.
                        Session.CHARGING_FINISHED -> if (stationViewModel.rating > 0) {
                            stationViewModel.settings.lastSessionRating = stationViewModel.rating
                            val feedbackItems =
                                if (stationViewModel.rating >= 5) emptyList() else stationViewModel.feedbackItems
                            val comment =
                                if (stationViewModel.rating >= 5) null else stationViewModel.feedbackComment
                            val chargeSession = stationViewModel.viewModel
                            val rating = stationViewModel.rating
                            val chargePointId = chargeSession.chargePointId
                            if (chargePointId != null) {
                                val vendorType = chargeSession.vendorType
                                if (vendorType != null) {
                                    val sessionId = chargeSession.sessionId
                                    val transactionId =
                                        sessionId?.let { chargeSession.sessionManager.getSession(it) }?.transactionId
                                    // The survey needs both a session id and a transaction id; if
                                    // either is missing a non-fatal exception is recorded instead.
                                    if (sessionId != null && transactionId != null) {
                                        // An absent connector id is sent as an empty string.
                                        val connectorId = chargeSession.connectorId ?: ""
                                        // The survey is skipped when no customer id is known.
                                        if (chargeSession.profileManager.customerId != null) {
                                            // Runs on the charge session's own scope on the IO
                                            // dispatcher, not on the fragment's lifecycleScope.
                                            chargeSession.scope.launch(Dispatchers.IO) {
                                                SubmitSurvey(
                                                    feedbackItems,
                                                    comment,
                                                    sessionId,
                                                    vendorType,
                                                    chargePointId,
                                                    connectorId,
                                                    rating,
                                                    chargeSession
                                                ).run()
                                            }
                                        }
                                    } else {
                                        FirebaseCrashlytics.getInstance()
                                            .recordException(NullPointerException("Transaction ID was null when submitting survey"))
                                    }
                                }
                            }
                        }
                        else -> {}
                    }
                    // The flow goes idle and closes, leaving nothing behind for the next one.
                    lifecycleScope.launch { idleCoroutines(this@StationFragment) }
                    // The state moves to STOP_DIALOG only if it is still CANCELLED, so a state set
                    // later is not overwritten.
                    lifecycleScope.launch {
                        if (viewModel.screenState.value == SessionState.CANCELLED) {
                            viewModel.setScreenState(SessionState.STOP_DIALOG)
                        }
                    }
                }
                28 -> {
                    // Without an activity no dialog is shown and the state is left as it is.
                    activity?.let {
                        val builder = AlertDialog.Builder(it).apply {
                            setTitle(resources.getString(R.string.charge_flow_cancel_charging_order_title))
                            setMessage(resources.getString(R.string.charge_flow_cancel_charging_order_description))
                            setPositiveButton(resources.getString(R.string.charge_flow_stop_order)) { _, _ ->
                                viewModel.cancelOrder()
                            }
                            setNegativeButton(resources.getString(R.string.charge_flow_back)) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }
                        // The state moves to STOP_DIALOG right after the dialog shows; from then
                        // on only the dialog's buttons cancel the order or close it.
                        builder.show()
                        viewModel.setScreenState(SessionState.STOP_DIALOG)
                    }
                }
                // Same pattern as the order dialog above, but the positive button stops charging.
                29 -> {
                    activity?.let {
                        val builder = AlertDialog.Builder(it).apply {
                            setTitle(resources.getString(R.string.charge_flow_end_charging_title))
                            setMessage(resources.getString(R.string.charge_flow_end_charging_description))
                            setPositiveButton(resources.getString(R.string.station_info_button_stop_charge_label)) { _, _ ->
                                viewModel.stopCharging()
                            }
                            setNegativeButton(resources.getString(R.string.charge_flow_back)) { dialog, _ ->
                                dialog.dismiss()
                            }
                        }
                        builder.show()
                        viewModel.setScreenState(SessionState.STOP_DIALOG)
                    }
                }
                30 -> {
                    handleChargeStep(ChargingStep.CHARGING)
                }
                // Clears the entered values before going back one page.
                32 -> {
                    sessionViewModel.clearInput()
                    handleChargeStep(ChargingStep.BACK)
                }
                // Dismisses the input view model before going back one page.
                33 -> {
                    sessionViewModel.onDismiss()
                    handleChargeStep(ChargingStep.BACK)
                }
                36 -> {
                    leaveChargeFlow(activity)
                }
                37 -> {
                    // A receipt is built from the stored session; nothing happens when there is no
                    // session id or no stored session.
                    viewModel.viewModel.sessionId?.let { id -> sessionManager.getSession(id) }?.let {
                        val navController = findNavController()
                        // The pair's first value is used as the label and its second as the
                        // vendor, falling back to KEBA when null.
                        val data = consumptionManager.resolveVendorLabel(it.chargePointId ?: "", null, true)
                        // A missing last update counts as now and a missing start as the end, so
                        // that case gives a zero duration; a start at 10:00 and last update at
                        // 10:45 gives 2,700,000 ms.
                        val end = it.lastUpdate ?: Date()
                        val startTime = (it.startTime ?: end).time
                        val endTime = end.time

                        val consumptionSessionData = ConsumptionSessionData(
                            it.id,
                            it.transactionId.toString(),
                            data.first,
                            it.chargePointId.toString(),
                            it.evseId.toString(),
                            data.second ?: VendorType.KEBA,
                            null,
                            null,
                            null,
                            SessionPaymentOption.CREDITCARD,
                            it.energy,
                            it.kwhPrice,
                            it.price,
                            Date(startTime),
                            Date(endTime),
                            endTime - startTime,
                            "",
                            "",
                            false,
                            false,
                            null,
                            null,
                            OperatorType.NETWORK,
                            null
                        )
                        val navDirections = StationScreenDirections.ActionStationScreenToReceiptScreen(
                            consumptionSessionData,
                            false
                        )
                        navController.navigate(navDirections, null as NavOptions?)
                    }
                }
                else -> {}
            }
        }
        viewModel.listener = this
        ocrViewModel.listener = this
        sessionViewModel.listener = this

        sessionManager.sessions.observe(this, sessionsObserver)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding class is inflated from the station_screen layout and exposes the pager,
        // animation view and camera preview used below.
        val inflate = DataBindingUtil.inflate<OnboardingPagerBinding>(
            inflater,
            R.layout.station_screen,
            container,
            false
        )

        // The view lifecycle owner makes bound LiveData stop updating when the view is destroyed.
        inflate.lifecycleOwner = viewLifecycleOwner
        inflate.setHeaderModel(viewModel)
        inflate.setFooterModel(ocrViewModel)
        inflate.setPageModel(sessionViewModel)

        lottieView = inflate.animationView

        // lottieId is a string resource holding a flow JSON; zero or below selects the KEBA flow.
        val lottieId = if (navArgs.lottieId > 0) {
            navArgs.lottieId
        } else {
            R.string.keba_charge_flow_json
        }

        val gson = GsonBuilder().create()
        val rawJson = getString(lottieId)

        // Only JSON syntax and EOF errors fall back to the KEBA flow; any other exception is
        // rethrown, and a failure while parsing the fallback is not caught.
        val chargingFlow = try {
            gson.fromJson(rawJson, LottieFlow::class.java)
        } catch (exception: Exception) {
            if (exception !is JsonSyntaxException && exception !is EOFException) {
                throw exception
            }
            Timber.e(exception)
            gson.fromJson(
                getString(R.string.keba_charge_flow_json),
                LottieFlow::class.java
            )
        }

        val lottieFile = chargingFlow.lottieFile
        // Appends ".json" when missing, so "charging_abb" becomes "charging_abb.json"; the result
        // is used both to pick the vendor and as the animation asset name.
        val rawJsonPath = if (!lottieFile.endsWith(".json")) {
            "$lottieFile.json"
        } else {
            lottieFile
        }

        // Any file name other than these five leaves the vendor unset and loads no charge points.
        val vendorType = when (rawJsonPath) {
            "charging_alpi.json" -> VendorType.ALPI
            "charging_keba.json" -> VendorType.KEBA
            "charging_ebg.json" -> VendorType.EBG
            "charging_ufc.json" -> VendorType.UFC
            "charging_abb.json" -> VendorType.ABB
            else -> null
        }

        // The vendor is set on both view models; loadChargePoints is skipped for a session already
        // charging.
        vendorType?.let { vendor ->
            sessionViewModel.vendorType = vendor
            viewModel.viewModel.vendorType = vendor
            if (!isNewSession) {
                sessionViewModel.loadChargePoints()
            }
        }

        // Stores a copy, so changes to the view model's list do not touch chargingFlow.pages,
        // which the adapter receives.
        viewModel.flowPages.value = ArrayList(chargingFlow.pages)

        // Three extra pages go to the adapter besides the flow pages: one repeating the last flow
        // page's title and text, then two blank ones.
        val optionalAdditionalPages = ArrayList<LottieChargingFlowPage>()
        viewModel.flowPages.value?.let { pagesList ->
            val lastPage = pagesList[pagesList.size - 1]
            optionalAdditionalPages.add(0, LottieChargingFlowPage(lastPage.title, lastPage.text))
        }
        optionalAdditionalPages.add(1, LottieChargingFlowPage("", ""))
        optionalAdditionalPages.add(2, LottieChargingFlowPage("", ""))
        viewPagerAdapter = StationStepAdapter(
            chargingFlow.pages,
            optionalAdditionalPages,
            isNewSession,
            flowListenerProvider,
            viewModel,
            viewLifecycleOwner
        )
        inflate.pager.adapter = viewPagerAdapter
        viewPager = inflate.pager

        // These observers use the view lifecycle, so they are removed with the view, unlike
        // sessionsObserver.
        viewModel.pager.page.observe(viewLifecycleOwner, pageObserver)

        viewModel.headerProgress.observe(viewLifecycleOwner, progressObserver)
        viewModel.isBusy.observe(viewLifecycleOwner, loadingObserver)
        inflate.pager.registerOnPageChangeCallback(pageChangeCallback)

        cameraPreviewView = inflate.indicator.cameraLayout.previewView
        // Swiping is off, so only setCurrentItem calls move the pager.
        inflate.pager.isUserInputEnabled = false
        // Pages fade by their distance from the centre: position 0 is fully opaque, ±0.5 half
        // transparent and ±1 invisible.
        inflate.pager.setPageTransformer { page: View, position: Float ->
            page.alpha = 1f - abs(position)
        }

        // For a session already charging, the pager jumps without animation to the last flow page
        // and the smoothing history is seeded with that page's position, so the animation does not
        // ease up from zero.
        if (isNewSession) {
            val pages = viewModel.flowPages.value
            pages?.let {
                val progress = it[it.size - 1].position
                val animationView = inflate.animationView
                animationView.setAnimation(rawJsonPath)
                animationView.progress = progress
                viewPager?.setCurrentItem(it.size - 1, false)
                progressHistory.clear()
                progressHistory.add(progress)
                pagePosition = it.size - 1
            }
        } else {
            inflate.animationView.setAnimation(rawJsonPath)
        }

        val onBackPressedDispatcher = requireActivity().onBackPressedDispatcher
        // Back handling runs in order: an active camera is closed through setLoading(null), then a
        // pending cancelAction runs, and otherwise the callback disables itself and cancels
        // charging, so later presses fall through to other handlers.
        backPressedCallback = onBackPressedDispatcher.addCallback(viewLifecycleOwner, true) {
            if (ocrViewModel.cameraPermission.get()) {
                viewModel.listener?.setLoading(null)
            } else if (viewModel.cancelAction != null) {
                viewModel.cancelAction?.invoke()
            } else {
                backPressedCallback?.isEnabled = false
                val stationViewModel = viewModel
                Timber.d("cancelCharging")
                stationViewModel.viewModelScope.launch {
                    stationViewModel.cancelCharging()
                }
            }
        }

        // After a 100 ms delay on lifecycleScope the pager jumps to the result page.
        if (navArgs.showResult) {
            lifecycleScope.launch {
                delay(100L)
                handleChargeStep(ChargingStep.CHARGE_RESULT)
            }
        }

        return inflate.root
    }

    override fun onPause() {
        super.onPause()
        // The keyboard is hidden whenever the fragment pauses.
        view?.hideKeyboard()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Smooths the animation progress over the last 30 samples.
        viewLifecycleOwner.lifecycleScope.launch {
            delay(16L)
            // Runs about every 16 ms until the view lifecycle ends. Progress interpolates from the
            // current page's position toward the next page's by pageOffset: positions 0.2 and 0.5
            // with offset 0.4 give 0.32. On the last flow page it interpolates toward 1, and with
            // no pages it equals the offset.
            while (true) {
                val pages = viewModel.flowPages.value
                var progress = 1f
                if (pages == null || pagePosition < pages.size) {
                    val position = pages?.get(pagePosition)?.position ?: 0f
                    if (pages != null && pagePosition < pages.size - 1) {
                        progress = pages[pagePosition + 1].position
                    }
                    progress = (progress - position) * pageOffset + position
                }
                // 30 samples at 16 ms cover about half a second, so a jump from 0.2 to 0.5 is
                // fully reached after 30 ticks.
                if (progressHistory.size >= 30) {
                    progressHistory.removeAt(0)
                }
                progressHistory.add(progress)
                lottieView?.let { animationView ->
                    val average = progressHistory.average()
                    // The view is only written when the average differs by at least 0.001, so a
                    // settled animation is not redrawn every tick.
                    if (!(abs(animationView.progress - average) < 0.001)) {
                        animationView.progress = average.toFloat()
                    }
                }
                delay(16L)
            }
        }
    }

    /**
     * Asks the host for a Google Pay method; a null result calls the dismiss listener, otherwise
     * the method is processed as a one-time payment with the flag false.
     */
    override fun showPaymentMethod(paymentMethod: PaymentMethod, onDismissListener: () -> Unit) {
        flowListenerProvider?.let { flowListener ->
            flowListener.getGooglePayPaymentMethod(paymentMethod) { googlePayPaymentMethod: GooglePayPaymentMethod? ->
                if (googlePayPaymentMethod == null) {
                    onDismissListener.invoke()
                } else {
                    processOneTimePaymentMethod(
                        googlePayPaymentMethod,
                        false
                    )
                }
            }
        }
    }

    /**
     * Opens the credit card sheet; a chosen method is processed as a one-time payment, and on
     * dismissal the current pager screen is tracked again before the dismiss listener runs.
     */
    override fun showAdyenPaymentMethod(adyenPaymentMethod: AdyenPaymentMethod, onDismissListener: () -> Unit) {
        activity?.let { activity ->
            trackScreen("CreditCardDialog")

            CreditCardBottomSheet.newInstance(
                adyenPaymentMethod,
                flowListenerProvider,
                object : PaymentSelectionListener {
                    override fun onPaymentSelected(
                        paymentMethodDetails: PaymentMethodDetails,
                        o: Boolean
                    ) {
                        processOneTimePaymentMethod(paymentMethodDetails, o)
                    }
                },
                {
                    trackScreen("StationFragment" + viewModel.pageIndex)
                    onDismissListener.invoke()
                }
            ).show(activity.supportFragmentManager, "credit_card_dialog_fragment")
        }
    }

    /**
     * Uses viewLifecycleOwner, so it must be called while the view exists.
     */
    fun processOneTimePaymentMethod(paymentMethodDetails: PaymentMethodDetails, enabled: Boolean) {
        flowListenerProvider?.let { flowProvider ->
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.processOneTimePayment(flowProvider, paymentMethodDetails, enabled)
            }
        }
    }

    override fun showError(errorCode: Int?) {
        val stationViewModel = viewModel
        stationViewModel.viewModelScope.launch {
            stationViewModel.showPaymentError(errorCode)
        }
    }

    override fun setErrorState(enabled: Boolean) {
        ocrEnabled = enabled
    }

    /**
     * primaryText serves as the connector id and secondaryText as the charge point id. Input is
     * valid only if evses has that charge point and one of its connectors' ids, as text, equals
     * the connector id. For "2" and "XY12", with connector 2 under "XY12", both ids are stored and
     * the pager advances one page.
     */
    override fun onPaymentStarted() {
        val sessionViewModel = sessionViewModel
        val connectorId = sessionViewModel.primaryText.value ?: ""

        var hasPage = false
        if (connectorId.isNotEmpty()) {
            val pointId = sessionViewModel.secondaryText.value ?: ""
            if (sessionViewModel.evses.containsKey(pointId)) {
                val connector = sessionViewModel.evses[pointId]?.connectors?.values?.firstOrNull {
                    it.connectorId.toString() == connectorId
                }
                if (connector != null) {
                    sessionViewModel.canSubmit.value = false
                    viewModel.viewModel.chargePointId = pointId
                    viewModel.viewModel.connectorId = connectorId
                    hasPage = true
                } else {
                    Timber.w("ConnectorId $connectorId does not exist")
                }
            } else {
                Timber.w("ChargePointId $pointId does not exist")
            }
        }

        if (hasPage) {
            setLoading(false)
            viewModel.pager.setCurrentItem(viewModel.pageIndex + 1)

            // The OCR event is logged only when the OCR flag is on and a code was actually
            // scanned.
            if (ocrEnabled) {
                if (ocrViewModel.scannedCode.get() != null) {
                    ocrViewModel.analytics.firebaseAnalytics.logEvent("ocr_scan_used", null)
                }
            }
        } else {
            onChargePointNotFound()
        }
    }

    override fun onChargePointNotFound() {
        viewModel.showInputError()
    }

    override fun onProcessingStarted() {
        // onProcessingStarted and onProcessingFinished write the payment states straight onto the
        // inner session view model, bypassing setScreenState.
        viewModel.viewModel.state.value = SessionState.PAYMENT_PROCESSING
    }

    override fun onProcessingFinished() {
        viewModel.viewModel.state.value = SessionState.PROCESS_PAYMENT
    }

    override fun setSubmitEnabled(enabled: Boolean) {
        viewModel.inputChanged.value = enabled
    }

    override fun onCodeScanned(sticker: ChargePointSticker) {
        sessionViewModel.applySticker(sticker)
    }

    /**
     * Requests and launches the Play in-app review flow; a failed request ends quietly and the
     * finish callback does nothing.
     */
    override fun onPaymentCancelled() {
        val activity = activity
        if (activity == null) {
            return
        }
        val onFinishListener: () -> Unit = {}
        val manager = ReviewManagerFactory.create(activity)
        val reviewFlow = manager.requestReviewFlow()
        reviewFlow.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                manager.launchReviewFlow(activity, task.result)
                    .addOnCompleteListener { onFinishListener() }
            } else {
                onFinishListener()
            }
        }
    }

    /**
     * Opens the trade terms URL from resources in the web view screen.
     */
    override fun onPaymentCompleted() {
        val string = getString(R.string.trade_terms_url)
        val navDirections = StationScreenDirections.ActionStationScreenToWebViewFragment(string, null)
        findNavController().navigate(navDirections, null as NavOptions?)
    }

    override fun onCancel() {
        // If a rationale can be shown the permission is requested again; otherwise the app
        // settings screen opens so the user can grant it there.
        if (shouldShowRequestPermissionRationale("android.permission.CAMERA")) {
            onDismiss()
        } else {
            activity?.let { openAppSettings(it) }
        }
    }

    /**
     * Works in two phases. CHARGING and CHARGE_RESULT first snap the pager without animation and
     * reset the smoothing history. Then, only while the pager is idle, page moves go through
     * viewModel.pager and return through pageObserver. CANCEL is ignored, and null passes the
     * check but matches no branch.
     */
    fun handleChargeStep(chargingStep: ChargingStep?) {
        if (chargingStep != ChargingStep.CANCEL) {
            Timber.d("CHARGE $chargingStep")
            when (chargingStep) {
                ChargingStep.CHARGING -> {
                    val pages = viewModel.flowPages.value
                    // Snaps only when the pager is not already on the last flow page, so repeated
                    // CHARGING states do not reset the animation.
                    if (pages != null && viewPager?.currentItem != pages.size - 1) {
                        viewPager?.setCurrentItem(pages.size - 1, false)
                        val position = pages[pages.size - 1].position
                        lottieView?.progress = position
                        progressHistory.clear()
                        progressHistory.add(position)
                        pagePosition = pages.size - 1
                    }
                }
                ChargingStep.CHARGE_RESULT -> {
                    val pages = viewModel.flowPages.value
                    if (pages != null) {
                        // Index pages.size is one past the last flow page; the animation is set to
                        // its end.
                        viewPager?.setCurrentItem(pages.size, false)
                        lottieView?.progress = 1f
                        progressHistory.clear()
                        progressHistory.add(1f)
                        pagePosition = pages.size - 1
                    }
                }
                else -> {}
            }
            val stationViewModel = viewModel
            // With 4 flow pages and pageIndex 1, CHARGE moves to 3; if flowPages is null it only
            // moves one page forward.
            if (stationViewModel.pagerScrollState == 0) {
                when (chargingStep) {
                    ChargingStep.BACK -> {
                        stationViewModel.pager.setCurrentItem(stationViewModel.pageIndex - 1)
                    }
                    ChargingStep.CONTINUE -> {
                        stationViewModel.pager.setCurrentItem(stationViewModel.pageIndex + 1)
                    }
                    ChargingStep.CHARGE, ChargingStep.CHARGING -> {
                        Timber.d("CHARGE pages ${stationViewModel.flowPages.value}")
                        val pages = stationViewModel.flowPages.value
                        if (pages != null) {
                            if (stationViewModel.pageIndex != pages.size - 1) {
                                stationViewModel.pager.setCurrentItem(pages.size - 1)
                            }
                        } else {
                            stationViewModel.pager.setCurrentItem(stationViewModel.pageIndex + 1)
                        }
                    }
                    ChargingStep.CHARGE_RESULT -> {
                        stationViewModel.flowPages.value?.let {
                            if (stationViewModel.pageIndex != it.size) {
                                stationViewModel.pager.setCurrentItem(it.size)
                            }
                        }
                    }
                    else -> {}
                }
            }
        }
    }

    override fun onDismiss() {
        // The result is passed to the scanner view model; when granted the scanner starts on the
        // preview from onCreateView, so this must not run before the view is created.
        permissionsManager.requestCameraPermission(requireContext()) { hasPermission: Boolean ->
            ocrViewModel.onCameraPermissionResult(hasPermission)
            if (hasPermission) {
                ocrViewModel.startScanner(cameraPreviewView, this, sessionViewModel.lastPointId)
            }
        }
    }
}
