/*
 * Bottom sheet for adding a card: it binds the view model and, when given a payment method
 * argument and a factory, creates a card component, attaches it to the card view and observes its
 * state. When the view model reports confirmation, it reads the component's current state, marks
 * the payment method to be stored and passes the details to the listener. The callback it passes
 * clears loading on a result, dismisses the sheet on success and shows a snackbar on error.
 * paymentFactory must be set before the view is created, or no component exists and confirmation
 * has no effect.
 */
package app.lorvolor.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.ViewDataBinding
import app.camera.DispatchingObserver
import app.databinding.CreditCardBinding
import app.station.ScanViewBindings
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment.model.OneTimePaymentResult
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import com.adyen.checkout.card.CardComponent
import payment.PaymentProvider
import com.adyen.checkout.card.CardComponentState as f

class StoredCardBottomSheet : BaseBottomSheetDialog<StoredCardViewModel>(),
    StoredCardViewModel.Listener {

    override val viewModelClass = StoredCardViewModel::class.java

    /**
     * If this is null when onCreateView runs, no component is created and onPaymentConfirmed finds
     * no state to act on.
     */
    var paymentFactory: PaymentProvider? = null

    var listener: CardActionListener? = null

    /**
     * Set only in onCreateView, and only when the payment_method argument is present and the
     * factory returns a component.
     */
    var paymentComponent: CardComponent? = null

    /**
     * Forwards cancellation to the listener's onDismiss, the same call the success path makes
     * before dismiss().
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        listener?.onDismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registering in onCreate means the view model can call back into this sheet before the
        // view binds it.
        viewModel.listener = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = ViewDataBinding.w(
            inflater, R.layout.credit_card_stored_bottom_sheet_layout, container, false, null
        ) as CreditCardBinding
        binding.setViewModel(viewModel)
        val paymentMethod = arguments?.getParcelable<AdyenPaymentMethod>("payment_method")

        // Without the argument, the inflated layout is returned with no component attached.
        if (paymentMethod != null) {
            paymentComponent = paymentFactory?.createCardComponent(this, paymentMethod)?.apply {
                binding.cardStoredInclude.cardView.attach(this, viewLifecycleOwner)
                // Tied to the view's lifecycle, so the observer stops when the view is destroyed.
                componentState.observe(viewLifecycleOwner, DispatchingObserver(this@StoredCardBottomSheet, 25))
            }
        }

        return binding.e
    }

    override fun onPaymentConfirmed() {
        // With no component or no state, the cast yields null and nothing happens. Loading stays
        // unchanged.
        val state = paymentComponent?.componentState?.value as f?
        state?.data?.let { data ->
            data.paymentMethod?.let { paymentDetails ->
                viewModel.isLoading.set(true)
                // Flags the data so the entered card is kept as a stored payment method.
                data.setStorePaymentMethod(true)
                listener?.onPaymentDetails(paymentDetails, object : PaymentDetailsDialog.PaymentDetailsCallback {
                    override fun onCancel() {
                        viewModel.isLoading.set(true)
                    }

                    override fun onResult(result: OneTimePaymentResult?) {
                        // Loading is cleared for every result, including null, before the result
                        // is checked.
                        viewModel.isLoading.set(false)
                        if (result is OneTimePaymentResult.Success) {
                            listener?.onDismiss()
                            dismiss()
                        } else if (result is OneTimePaymentResult.ActionRequired) {
                            // No special handling needed
                        } else if (result is OneTimePaymentResult.Error) {
                            // Falls back to the generic add-card error when the error carries no
                            // message resource.
                            val messageId = result.errorRes
                                ?: R.string.stored_cards_add_error
                            // The snackbar goes in the dialog window's content view. If the dialog
                            // or its window is already gone, no message appears.
                            dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                                ?.let { group ->
                                    ScanViewBindings.showChargingSnackbar(group, messageId, null)
                                }
                        }
                    }
                })
            }
        }
    }

    companion object
}
