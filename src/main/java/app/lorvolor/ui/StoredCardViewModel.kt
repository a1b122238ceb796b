package app.lorvolor.ui

import androidx.databinding.ObservableBoolean
import dialog.BaseViewModel

class StoredCardViewModel : BaseViewModel() {

    @JvmField val isLoading = ObservableBoolean()
    val hasError = ObservableBoolean()

    /** True while the card component's input is valid and ready: enables the confirm button. */
    @JvmField val selected = ObservableBoolean()

    /**
     * Assigned by StoredCardBottomSheet in onCreate, before its view is created.
     */
    @JvmField var listener: Listener? = null

    interface Listener {

        fun onPaymentConfirmed()
    }
}
