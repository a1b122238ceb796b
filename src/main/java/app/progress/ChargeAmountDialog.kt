/*
 * Bottom sheet where the user picks a charge amount on a seek bar, bound to ChargeAmountViewModel
 * and acting as its save and close listener. newInstance stores the charger id, limit, current
 * amount and callbacks in plain fields. On save with saveOnSelect set, a changed amount goes
 * through the view model, and the sheet closes only on success. Otherwise the amount goes straight
 * to onAmountSelected. onDismiss then runs dismissCallback.
 */
package app.progress

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import api.ApiOutcome
import app.databinding.IoChargeAmountBinding
import app.station.ScanViewBindings
import dialog.BaseBottomSheetDialog
import dk.ixvovo.app.R
import kotlinx.coroutines.launch

class ChargeAmountDialog : BaseBottomSheetDialog<ChargeAmountViewModel>(),
    ChargeAmountViewModel.ChargeRangeActions {

    private var chargerId: String? = null
    private var chargeLimit: Int? = null
    private var currentAmount: Int = 0
    private var initialValue: Int? = null
    private var saveOnSelect: Boolean = true
    private var onAmountSelected: ResultCallback<Int>? = null
    private var dismissCallback: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = DataBindingUtil.inflate<IoChargeAmountBinding>(
            inflater,
            R.layout.io_charge_amount_dialog,
            container,
            false,
            null
        )
        viewModel.listener = this
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = viewLifecycleOwner

        // initialValue becomes the error value, and any non-null initialValue also sets
        // savingState to true.
        with(viewModel) {
            errorState.value = initialValue
            savingState.value = initialValue != null
        }

        val seekBar = binding.amountSeekBar
        seekBar.max = 95

        // Subtracting and adding 5 leaves currentAmount unchanged, so 40 stays 40; limit is then
        // five times that, 200.
        val amount = currentAmount - 5 + 5
        viewModel.amount.set(amount)
        viewModel.limit.set((amount * 5.0).toInt())

        seekBar.setOnTouchListener(SeekBarTouchListener(this))

        return binding.root
    }

    override fun onSaveClicked() {
        val amount = viewModel.amount.get()
        // Only store the amount remotely when saving is enabled and the value changed
        if (saveOnSelect && amount != currentAmount) {
            // Runs on the view's lifecycle scope, so the request is cancelled if the view is
            // destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                when (val response = viewModel.updateChargeAmount(chargerId, chargeLimit, amount)) {
                    is ApiOutcome.Success -> {
                        // Reports the outcome's body cast to Int, not the local amount, then
                        // closes.
                        onAmountSelected?.onResult(response.body as Int)
                        dismissAllowingStateLoss()
                    }

                    is ApiOutcome.Empty -> dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                        ?.let {
                            ScanViewBindings.showChargingSnackbar(
                                it,
                                R.string.error_check_internet_connection,
                                null
                            )
                        }

                    is ApiOutcome.Missing -> dialog?.window?.findViewById<ViewGroup>(android.R.id.content)
                        ?.let {
                            ScanViewBindings.showChargingSnackbar(
                                it,
                                R.string.smart_charging_range_sheet_error,
                                null
                            )
                        }
                }
            }
        } else {
            // When saving is off or the amount is unchanged, no request is made and the picked
            // amount is reported directly.
            onAmountSelected?.onResult(amount)
            dismissAllowingStateLoss()
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback?.invoke()
    }

    override val viewModelClass: Class<ChargeAmountViewModel> get() {
        return ChargeAmountViewModel::class.java
    }

    override fun close() {
        dismissAllowingStateLoss()
    }

    companion object {
        fun newInstance(
            chargerId: String?,
            chargeLimit: Int?,
            saveOnSelect: Boolean,
            currentAmount: Int,
            initialValue: Int?,
            amountSelected: ResultCallback<Int>?,
            dismissCallback: (() -> Unit)? = null
        ): ChargeAmountDialog {
            return ChargeAmountDialog().apply {
                this.chargerId = chargerId
                this.chargeLimit = chargeLimit
                this.currentAmount = currentAmount
                this.initialValue = initialValue
                this.saveOnSelect = saveOnSelect
                this.onAmountSelected = amountSelected
                this.dismissCallback = dismissCallback
            }
        }
    }
}
