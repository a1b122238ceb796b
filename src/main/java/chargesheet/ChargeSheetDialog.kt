package chargesheet

import androidx.databinding.ObservableBoolean
import dialog.BaseBottomSheetDialog
import dialog.BaseViewModel

/**
 * The charge sheet: a bottom sheet whose submit button follows the ChargeFlags it observes
 * (k_2 kind 15 sets canSubmit from them).
 */
class ChargeSheetDialog : BaseBottomSheetDialog<ChargeSheetViewModel>() {
    override val viewModelClass = ChargeSheetViewModel::class.java
}

class ChargeSheetViewModel : BaseViewModel() {
    // Whether the sheet's submit button can be pressed
    @JvmField val canSubmit = ObservableBoolean(false)
}
