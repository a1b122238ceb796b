package app.lorvolor.ui

import androidx.databinding.ObservableBoolean
import dialog.BaseViewModel

class StoredCardViewModel : BaseViewModel() {

    val isLoading = ObservableBoolean()
    val hasError = ObservableBoolean()

    /**
     * Assigned by StoredCardBottomSheet in onCreate, before its view is created.
     */
    var listener: Listener? = null

    interface Listener {

        fun onPaymentConfirmed()
    }
}
