package dk.ixvovo.bright.roaming.station

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.databinding.Observable
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.MainScreenBinding2
import app.map.ui.observeChanges
import app.roaming.station.ChargerLayoutListener
import app.roaming.station.FetchPaymentMethodsCoroutine
import app.roaming.station.ProcessOneTimePaymentCoroutine
import app.roaming.station.RoamingStationFragmentArgs
import app.roaming.station.RoamingStationViewModel
import app.station.ScanViewBindings
import com.adyen.checkout.components.model.paymentmethods.PaymentMethod
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import com.google.android.material.bottomsheet.BottomSheetBehavior
import creditcard.sheet.CreditCardBottomSheet
import creditcard.sheet.PaymentSelectionListener
import dialog.BaseFragment
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.roaming.model.RoamingStep
import kotlinx.coroutines.launch
import payment.PaymentProvider
import paymentoptions.PaymentSelectionViewModel
import ui.roaming.RoamingCarNotChargingDialog

/**
 * The roaming charge flow: pick a connector of the roaming location selected on the map, pay for
 * it once (Google Pay or card), connect the car, watch the session and stop it. The steps are
 * kept in the view model's roamingStep, which the layout follows; the connector list lives in a
 * bottom sheet below the charger illustration.
 */
class RoamingStationFragment : BaseFragment<RoamingStationViewModel>(),
    RoamingStationViewModel.RoamingStationCallbacks {

    override val viewModelClass: Class<RoamingStationViewModel> = RoamingStationViewModel::class.java

    private val navArgs by navArgs<RoamingStationFragmentArgs>()

    /** Set up in onCreateView; ChargerLayoutListener sizes it once the screen is laid out. */
    var bottomSheetBehavior: BottomSheetBehavior<ConstraintLayout>? = null

    private var binding: MainScreenBinding2? = null
    private var paymentProvider: PaymentProvider? = null
    private var paymentSelection: PaymentSelectionViewModel? = null
    private var stepCallback: Observable.OnPropertyChangedCallback? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when the host activity cannot take payments; paying then does nothing.
        paymentProvider = context as? PaymentProvider
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.callbacks = this
        // Opened for a session that is already running: go straight to the charging display.
        navArgs.sessionId?.let { sessionId ->
            viewModel.sessionId = sessionId
            viewModel.roamingStep.set(RoamingStep.CHARGING_LOADING)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = DataBindingUtil.inflate<MainScreenBinding2>(
            inflater,
            R.layout.roaming_station_screen,
            container,
            false
        )
        this.binding = binding
        binding.lifecycleOwner = viewLifecycleOwner
        binding.setViewModel(viewModel)

        val selection = PaymentSelectionViewModel(paymentProvider)
        selection.observePaymentOptions(viewLifecycleOwner)
        paymentSelection = selection
        binding.setUiState(selection)
        // The option list shows while the picker is open, in place of the chosen option's cover.
        binding.chartView.mRecyclerView.isVisible = false
        selection.isSelectorOpen.observeChanges { binding.chartView.mRecyclerView.isVisible = it.get() }

        binding.itemList.adapter = viewModel.connectorListAdapter

        val sheet = binding.baseLayout
        bottomSheetBehavior = BottomSheetBehavior.from(sheet)
        binding.root.addOnLayoutChangeListener(ChargerLayoutListener(binding, sheet, this))

        stepCallback = viewModel.roamingStep.observeChanges { showStep(it.get()) }
        showStep(viewModel.roamingStep.get())

        binding.root.findViewById<View>(R.id.button_car_not_charging)?.setOnClickListener {
            showCarNotChargingSheet()
        }

        // Back steps out of payment first; from the connector list or a finished session it
        // leaves the screen. Leaving while charging, the session keeps running.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) {
            when (viewModel.roamingStep.get()) {
                RoamingStep.PAYMENT, RoamingStep.ERROR -> onRetry()
                RoamingStep.PAYMENT_LOADING, RoamingStep.PAYMENT_OPEN, RoamingStep.PAYMENT_PROCESSING,
                RoamingStep.CHARGING_STOPPING -> {}
                else -> navigateBack()
            }
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.observeRoamingSession()
        }
        if (navArgs.sessionId == null) {
            viewLifecycleOwner.lifecycleScope.launch {
                viewModel.loadConnectors()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        stepCallback?.let { viewModel.roamingStep.removeOnPropertyChangedCallback(it) }
        stepCallback = null
        bottomSheetBehavior = null
        binding = null
        paymentSelection = null
    }

    /**
     * Offers to end a session whose car does not start charging; ending it this way is logged as
     * such and does not close the screen as a normal stop would.
     */
    private fun showCarNotChargingSheet() {
        RoamingCarNotChargingDialog().apply {
            onConfirmListener = {
                this@RoamingStationFragment.viewModel.isStopping.set(true)
                this@RoamingStationFragment.setStep(RoamingStep.CHARGING_STOPPING)
                this@RoamingStationFragment.viewLifecycleOwner.lifecycleScope.launch {
                    this@RoamingStationFragment.viewModel.stopCharge(couldNotConnect = true, skipConfirmation = true)
                }
            }
        }.show(childFragmentManager, "roaming_car_not_charging_dialog")
    }

    /**
     * Shows the views of [step] alone, in place of the other steps': the connector sheet first,
     * then the payment panel, the connect panel and the charging panel, each with its buttons.
     */
    private fun showStep(step: RoamingStep?) {
        val binding = binding ?: return
        fun show(visible: Boolean, vararg views: View) = views.forEach { it.isVisible = visible }
        fun view(id: Int): View = binding.root.findViewById(id)
        val payment = step != null && step in RoamingStep.PAYMENT_LOADING..RoamingStep.PAYMENT_PROCESSING || step == RoamingStep.ERROR
        val charging = step != null && step in RoamingStep.CHARGING_LOADING..RoamingStep.CHARGING_DONE
        show(step == null || step == RoamingStep.DEFAULT, view(R.id.coordinator_layout))
        show(payment, view(R.id.payment_method_title))
        show(payment && step != RoamingStep.PAYMENT_LOADING, binding.labelText, binding.chartView.root)
        show(step == RoamingStep.PAYMENT_LOADING, view(R.id.payment_module_progress_bar))
        show(step == RoamingStep.CONNECT, view(R.id.connect_title), view(R.id.connect_description), binding.valueText, binding.contentFrame)
        show(charging && step != RoamingStep.CHARGING_STOPPING, binding.cardLayout)
        show(step == RoamingStep.CHARGING_LOADING, view(R.id.charging_loading))
        show(step == RoamingStep.CHARGING_DONE, view(R.id.charging_done_checkmark))
        show(payment || step == RoamingStep.CHARGING_DONE, binding.primaryButton, view(R.id.payment_button_progress_bar_layout))
        show(step == RoamingStep.CHARGING, binding.spinnerButton)
        binding.spinnerButton.setCharging(step == RoamingStep.CHARGING)
        show(step == RoamingStep.CONNECT || step == RoamingStep.CHARGING, view(R.id.button_car_not_charging))
        show(step == RoamingStep.CHARGING_STOPPING, view(R.id.progress_bar_stopping), view(R.id.progress_text_stopping))
    }

    private fun setStep(step: RoamingStep) {
        viewModel.roamingStep.set(step)
    }

    private fun showSnackbar(message: Int) {
        (view as? ViewGroup)?.let { ScanViewBindings.showChargingSnackbar(it, message, null) }
    }

    private fun processPayment(details: PaymentMethodDetails, storeMethod: Boolean) {
        val provider = paymentProvider ?: return
        viewLifecycleOwner.lifecycleScope.launch {
            ProcessOneTimePaymentCoroutine(viewModel, provider, details, storeMethod).run()
        }
    }

    /** The session has ended (stopped or completed) without a stop of our own in between. */
    override fun dismiss() {
        viewModel.isStopping.set(false)
        setStep(RoamingStep.CHARGING_DONE)
    }

    override fun navigateBack() {
        findNavController().popBackStack()
    }

    override fun showError(errorRes: Int?) {
        viewModel.isProcessing.set(false)
        viewModel.isStopping.set(false)
        setStep(RoamingStep.ERROR)
        showSnackbar(errorRes ?: R.string.payment_error_other)
    }

    override fun showAdyenPayment(adyenPaymentMethod: AdyenPaymentMethod) {
        val activity = activity ?: return
        trackScreen("CreditCardDialog")
        CreditCardBottomSheet.newInstance(
            adyenPaymentMethod,
            paymentProvider,
            object : PaymentSelectionListener {
                override fun onPaymentSelected(paymentMethod: PaymentMethodDetails, shouldStorePaymentData: Boolean) {
                    processPayment(paymentMethod, shouldStorePaymentData)
                }
            },
            {
                // Closed without paying: back to choosing the payment option.
                trackScreen(javaClass.simpleName)
                setStep(RoamingStep.PAYMENT)
            }
        ).show(activity.supportFragmentManager, "credit_card_dialog_fragment")
    }

    /** The payment provider's own screen (e.g. 3-D Secure) is done; the payment is processed. */
    override fun hideAdyenAction() {
        viewModel.isProcessing.set(true)
        setStep(RoamingStep.PAYMENT_PROCESSING)
    }

    override fun showChargingScreen() {
        viewModel.isProcessing.set(false)
        setStep(RoamingStep.CHARGING)
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    /** The stop button was pressed: the stop request runs while the spinner shows. */
    override fun hideProgress() {
        viewModel.isStopping.set(true)
        setStep(RoamingStep.CHARGING_STOPPING)
    }

    override fun showStopFailed() {
        viewModel.isStopping.set(false)
        setStep(RoamingStep.CHARGING)
        showSnackbar(R.string.error_something_wrong)
    }

    /** Paid and a session exists: the car can be connected now. */
    override fun showChargeStarted() {
        viewModel.isProcessing.set(false)
        setStep(RoamingStep.CONNECT)
    }

    override fun hidePaymentSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun showPaymentMethod(paymentMethod: PaymentMethod) {
        val provider = paymentProvider ?: return
        provider.getGooglePayPaymentMethod(paymentMethod) { googlePay ->
            if (googlePay == null) {
                // Google Pay was closed or is not available: back to the payment options.
                setStep(RoamingStep.PAYMENT)
            } else {
                processPayment(googlePay, false)
            }
        }
    }

    /** Shows the price of the connector group just picked next to the selected connector. */
    override fun showMessage(message: String) {
        viewModel.roamingPriceText.set(message)
    }

    override fun showInfo() {
        val context = context ?: return
        AlertDialog.Builder(context)
            .setTitle(R.string.roaming_price_title)
            .setMessage(R.string.roaming_price_description)
            .setPositiveButton(android.R.string.ok) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /** The payment provider needs the user (e.g. 3-D Secure); its screen is on top now. */
    override fun showActionStarted() {
        viewModel.isProcessing.set(false)
        setStep(RoamingStep.PAYMENT_OPEN)
    }

    /**
     * The proceed button, and picking a connector in the list: loads the payment options for the
     * picked connector, then opens the chosen option; once charging is done it closes the screen.
     */
    override fun showConnectorDetails() {
        when (viewModel.roamingStep.get()) {
            null, RoamingStep.DEFAULT -> {
                if (viewModel.selectedConnector.get() == null) return
                setStep(RoamingStep.PAYMENT_LOADING)
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                viewLifecycleOwner.lifecycleScope.launch {
                    val loaded = FetchPaymentMethodsCoroutine(viewModel).run(this)
                    paymentSelection?.refreshPaymentOptions()
                    if (viewModel.roamingStep.get() != RoamingStep.PAYMENT_LOADING) return@launch
                    if (loaded) setStep(RoamingStep.PAYMENT) else showError(null)
                }
            }
            RoamingStep.PAYMENT -> {
                setStep(RoamingStep.PAYMENT_OPEN)
                // Pays with the option the page shows, not a stored choice the page does not offer.
                paymentSelection?.selectedOption?.get()?.let { viewModel.settingsStore.value.selectPaymentOption(it.id, false) }
                if (!viewModel.startSelectedPayment()) {
                    setStep(RoamingStep.PAYMENT)
                    showSnackbar(R.string.payment_error_other)
                }
            }
            RoamingStep.CHARGING_DONE -> navigateBack()
            else -> {}
        }
    }

    override fun showConnectorSheet() {
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
    }

    /** The back button of the flow: from payment or an error back to the connector list. */
    override fun onRetry() {
        when (viewModel.roamingStep.get()) {
            RoamingStep.PAYMENT, RoamingStep.ERROR, RoamingStep.PAYMENT_LOADING -> {
                viewModel.clearSelectedConnector()
                setStep(RoamingStep.DEFAULT)
                showConnectorSheet()
            }
            RoamingStep.CHARGING_DONE, null, RoamingStep.DEFAULT -> navigateBack()
            else -> {}
        }
    }
}
