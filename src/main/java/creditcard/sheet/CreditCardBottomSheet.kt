/*
 * Shows a bottom sheet for one Adyen card payment method: it picks a title, attaches a card
 * component built by the PaymentProvider, and mirrors that component's state into the view model's
 * sheetState. CreditCardViewModel holds the values the layout binds to and routes confirm and
 * close back here through SheetActions. Confirming hands the entered method details to the
 * PaymentSelectionListener, while closing or cancelling runs the onDismiss callback. Instances are
 * meant to come from newInstance, which supplies the argument and the callbacks.
 */
package creditcard.sheet

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.adyen.checkout.components.model.paymentmethods.StoredPaymentMethod
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import app.databinding.ScrollContentBinding
import com.adyen.checkout.card.CardComponent as AddressComponent
import dialog.BaseBottomSheetDialog
import payment.PaymentProvider

class CreditCardBottomSheet : BaseBottomSheetDialog<CreditCardViewModel>(),
    CreditCardViewModel.SheetActions {

    private var listener: PaymentSelectionListener? = null
    private var componentFactory: PaymentProvider? = null
    private var paymentState: AddressComponent? = null
    private var onDismiss: (() -> Unit)? = null

    override val viewModelClass = CreditCardViewModel::class.java

    /**
     * Back press or an outside tap lands here. dismiss() alone does not call onCancel, so
     * onDismiss runs from here and from onClose, but not after a confirm.
     */
    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        onDismiss?.invoke()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = ScrollContentBinding.inflate(inflater, container, false)
        val adyenPaymentMethod =
            arguments?.getParcelable<AdyenPaymentMethod>("payment_method")

        // A stored method takes priority over the feature flag, so a StoredPaymentMethod gets the
        // stored title even when cardState is true.
        val titleRes = when {
            adyenPaymentMethod?.modelObject is StoredPaymentMethod -> {
                R.string.stored_card_sheet_title
            }

            viewModel.cardState.get() -> {
                R.string.credit_card_new_sheet_title
            }

            else -> {
                R.string.credit_card_sheet_title
            }
        }

        binding.textView.setText(titleRes)

        // No component is built if the argument or componentFactory is missing, and then
        // paymentState stays null.
        adyenPaymentMethod?.let { paymentMethod ->
            paymentState = componentFactory?.createStoredCardComponent(this, paymentMethod)?.also {
                binding.cardBinding.cardView.attach(it, viewLifecycleOwner)
                // sheetState is true only while the component's data carries payment method
                // details.
                it.componentState.observe(viewLifecycleOwner) { state ->
                    viewModel.sheetState.set(state?.data?.paymentMethod != null)
                }
            }
        }
        // This is set before setData so that actions from the bound view model reach onConfirm and
        // onClose.
        viewModel.listener = this
        binding.setData(viewModel)

        return binding.root
    }

    /**
     * Does nothing unless the component currently holds payment method details, and in that case
     * the sheet stays open.
     */
    override fun onConfirm() {
        val paymentData = paymentState?.componentState?.value?.data

        paymentData?.let { paymentMethod ->
            paymentMethod.paymentMethod?.let { methodDetail ->
                dismiss()
                listener?.onPaymentSelected(
                    methodDetail,
                    paymentMethod.isStorePaymentMethodEnable()
                )
            }
        }
    }

    override fun onClose() {
        onDismiss?.invoke()
        dismiss()
    }

    /**
     * Factory for building the DialogFragment.
     */
    companion object Factory {
        /**
         * Only the payment method goes into the arguments Bundle. The provider, listener and
         * callback are set directly on fields.
         */
        fun newInstance(
            paymentMethod: AdyenPaymentMethod,
            componentFactory: PaymentProvider?,
            listener: PaymentSelectionListener?,
            onDismiss: (() -> Unit)?
        ): CreditCardBottomSheet {
            val fragment = CreditCardBottomSheet()
            val args = Bundle()
            args.putParcelable("payment_method", paymentMethod)
            fragment.arguments = args
            fragment.componentFactory = componentFactory
            fragment.listener = listener
            fragment.onDismiss = onDismiss
            return fragment
        }
    }
}
