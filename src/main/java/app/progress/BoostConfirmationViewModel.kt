package app.progress

import dialog.BaseViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class BoostConfirmationViewModel : BaseViewModel() {

    /**
     * LIMITED is the default choice until a new value is set.
     */
    private val _typeState = MutableStateFlow(ChargeLimit.LIMITED)
    val typeFlow = _typeState.asStateFlow()
    /**
     * Set by the dialog in onCreateView; null until then.
     */
    var listener: DialogListener? = null

    /** An option tapped in the sheet becomes the current choice; confirming reports it. */
    fun select(type: ChargeLimit) {
        _typeState.value = type
    }

    interface DialogListener {
        fun onTypeSelected(type: ChargeLimit)

        fun close()
    }
}
