/*
 * A fragment that shows the stored-card Compose screen and links its view model to two parties:
 * itself as the listener, and the host context as the repository when that context implements
 * PaymentProvider. onAttach captures the provider before onCreate passes it to the view model.
 * When a payment method is selected, it opens a details dialog. The dialog's callback starts
 * stored-payment creation in the view model's coroutine scope and updates screen tracking when the
 * dialog shows or is dismissed.
 */
package dk.ixvovo.bright.stored_cards

import app.binding.BindingAdapters
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewModelScope
import com.adyen.checkout.components.model.payments.request.PaymentMethodDetails
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import app.station.ScanViewBindings as CleverNavigation
import app.lorvolor.ui.CardActionListener
import app.lorvolor.ui.PaymentDetailsDialog
import app.lorvolor.ui.StoredCardScreen
import app.lorvolor.ui.LorvoLorViewModel
import kotlinx.coroutines.launch
import app.ui.theme.ThemedContent
import payment.PaymentProvider
import dialog.BaseFragment

class LorvoLorFragment() : BaseFragment<LorvoLorViewModel>(),
    LorvoLorViewModel.LorvoLorListener {

    private var listener: PaymentProvider? = null

    override val viewModelClass: Class<LorvoLorViewModel> get() {
        return LorvoLorViewModel::class.java
    }

    override fun onErrorCode(errorCode: Int) {
        // If the activity's window is null, the method returns without showing the snackbar.
        CleverNavigation.showChargingSnackbar(requireActivity().window?.findViewById<ViewGroup>(android.R.id.content) ?: return, errorCode, null)
    }

    override fun onRefresh() {
        activateOnce(BindingAdapters.navController(this))
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves listener null when the host does not implement PaymentProvider.
        listener = context as? PaymentProvider
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ThemedContent {
                    StoredCardScreen(viewModel = viewModel)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel.listener = this
        // This relies on onAttach running before onCreate in the fragment lifecycle, so the
        // captured provider is already set.
        viewModel.repository = listener
    }

    override fun onPaymentMethodSelected(method: AdyenPaymentMethod) {
        val provider = listener

        val callback: CardActionListener = object : CardActionListener {
            override fun onPaymentDetails(paymentComponentData: PaymentMethodDetails, detailsCallback: PaymentDetailsDialog.PaymentDetailsCallback) {
                val localViewModel: LorvoLorViewModel = viewModel
                // If the view model has no repository, nothing is launched and the details are
                // dropped.
                localViewModel.repository?.let {
                    // The coroutine runs in viewModelScope, so it continues after the dialog
                    // closes and is cancelled only when the view model is cleared.
                    localViewModel.viewModelScope.launch {
                        localViewModel.createStoredPayment(it, paymentComponentData, detailsCallback)
                    }
                }
            }

            override fun onDismiss() {
                // Dismissing the dialog resets the tracked screen that was set when the dialog
                // opened.
                trackScreen(null)
            }
        }

        PaymentDetailsDialog.newInstance(method, provider, callback).also{
            trackScreen("StoredCreditCardDialog")
            it.show(getChildFragmentManager(), "")
        }

    }
}
