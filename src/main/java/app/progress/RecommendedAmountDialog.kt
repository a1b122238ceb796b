/*
 * Shows a recommended charge amount and, on confirm, sends the desired range through the view
 * model's services. The caller sets the label, the amounts and the callbacks before the view is
 * created. onCreateView copies the amounts into the view model, formats the two description
 * strings and registers this dialog as the view model's listener. Confirm's outcome then comes
 * back here: a success passes the amount to callback and dismisses, and an error shows a snackbar.
 */
package app.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.viewModelScope
import api.ApiOutcome
import app.charging.updateDesiredRange
import app.databinding.ChargeAmountBinding
import app.station.ScanViewBindings.showChargingSnackbar
import dialog.BaseDialogFragment
import dk.ixvovo.app.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecommendedAmountDialog : BaseDialogFragment<ChargeAmountViewModel2>(), ChargeAmountViewModel2.ChargeAmountCallbacks {

    override fun getTheme(): Int {
        return R.style.DialogRoundedCenter
    }

    override val viewModelClass = ChargeAmountViewModel2::class.java


    var chargeLabel: String? = null
    var chargeAmount: Int? = null

    /**
     * Receives the amount from a successful confirm, just before the dialog dismisses itself.
     */
    var callback: ResultCallback<Int>? = null
    var onDismissCallback: (() -> Unit)? = null

    /**
     * Both default to 0 when the caller does not set them, and the descriptions are then formatted
     * with 0.
     */
    var recommendedAmount = 0
    var currentAmount: Int = 0

    /**
     * Reads the fields before launching, so the coroutine uses their values at the moment of the
     * tap. If any of the three inputs is null, the result is Missing with no request made and
     * loading left false.
     */
    override fun confirm() {
        val label = chargeLabel
        val chargeAmount = chargeAmount
        viewModel.viewModelScope.launch {
            val recommendation = viewModel.recommendedAmount.value
            val outcome = if (label == null || chargeAmount == null || recommendation == null) {
                ApiOutcome.Missing
            } else {
                viewModel._loading.value = true
                val outcome = withContext(Dispatchers.IO) {
                    viewModel.preheatingRepository.updateDesiredRange(
                        label,
                        chargeAmount,
                        recommendation,
                    )
                }
                // Runs after the update whatever its outcome, so loading stays true until this
                // call has also finished.
                viewModel.chargingService.getInstallations()
                viewModel._loading.value = false
                outcome
            }
            // Success hands the response body on as the selected amount. Empty shows the
            // connection error, and Missing, from the check above or from the update, shows the
            // range error.
            when (outcome) {
                is ApiOutcome.Success -> {
                    viewModel.listener?.onAmountSelected(outcome.body as Int)
                }

                is ApiOutcome.Empty -> {
                    viewModel.listener?.showError(R.string.error_check_internet_connection)
                }

                is ApiOutcome.Missing -> {
                    viewModel.listener?.showError(R.string.smart_charging_range_sheet_error)
                }

            }


        }
    }

    /**
     * Reached through the view model listener from confirm's success branch.
     */
    override fun onAmountSelected(amount: Int) {
        callback?.onResult(amount)
        dismissAllowingStateLoss()
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding = ChargeAmountBinding.inflate(
            inflater, container, false
        ).apply {
            setViewModel(this@RecommendedAmountDialog.viewModel)
            lifecycleOwner = viewLifecycleOwner
        }

        // Confirm reports only through this listener, so this line must run before any confirm.
        viewModel.listener = this

        val scale = 5.0
        val cost = recommendedAmount
        val charge = currentAmount
        viewModel._chargeAmount.value = charge
        viewModel._recommendedAmount.value = cost

        val description = viewModel.context.getString(R.string.smart_charging_recommended_charge_amount_popup_description)
        // With a recommendation of 20 and scale 5.0, the arguments are 20 and 100.
        val s = String.format(description, cost, (cost * scale).toInt())
        viewModel._description.value = s

        val boldDescription = viewModel.context.getString(R.string.smart_charging_recommended_charge_amount_popup_description_bold)
        val result = String.format(boldDescription, cost)
        viewModel._boldDescription.value = result

        // Back presses and outside taps no longer dismiss the dialog. Only a successful confirm or
        // close does.
        isCancelable = false

        return binding.root
    }

    /**
     * Runs on every dismissal, including the one after a successful confirm.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onDismissCallback?.invoke()
    }
    /**
     * Anchors the snackbar to the dialog window's content view so it appears over the dialog. If
     * the dialog, window or view is absent, nothing is shown.
     */
    override fun showError(message: Int) {
        val window = dialog?.window
        if (window != null) {
            val container: ViewGroup? = window.findViewById(android.R.id.content)
            if (container != null) {
                showChargingSnackbar(container, message, null)
            }
        }
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    companion object
}
