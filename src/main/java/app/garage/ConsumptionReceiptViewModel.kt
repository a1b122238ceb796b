/*
 * Turns one charging session into bindable text and visibility flags for the receipt screen.
 * Callers set `listener` and call `initialize` once the session is known. `initialize` fills each
 * displayed field from the session, then sets the visibility flags. When the session's data are
 * corrupted, the error block is shown and the receipt block is hidden.
 */
package app.garage

import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import installations.InstallationManager
import app.location.MapRepository
import dialog.BaseViewModel
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.payment_options.model.asPriceString
import java.text.DateFormat
import java.util.concurrent.TimeUnit
import dk.ixvovo.app.R
import org.koin.core.component.inject

class ConsumptionReceiptViewModel : BaseViewModel() {

    private val koinContext: Lazy<InstallationManager> = inject()
    private val consumptionRepository : Lazy<MapRepository> = inject()
    /**
     * The Context is resolved lazily, but `errorLinkText` below reads it while this object is
     * being constructed. This property must therefore stay declared above `errorLinkText`.
     */
    private val contextProvider: Lazy<Context> = inject()
    val title = ObservableField<String>()
    val subtitle = ObservableField<String>()
    val errorMessage = ObservableField<String>()
    val errorInstructions = ObservableField("")
    val status = ObservableField<String>()
    val cardNumber = ObservableField<String>()
    val amount = ObservableField<String>()
    val duration = ObservableField<String>()
    val loadingState = ObservableBoolean()
    val showReceipt = ObservableBoolean()
    val showError = ObservableBoolean()
    val showLoading = ObservableBoolean()
    val showEmpty = ObservableBoolean()
    val iconResId = ObservableInt(R.drawable.ic_consumption_network_keba)

    val errorLinkText = ObservableField<String>(contextProvider.value.getString(R.string.consumption_receipt_error_instructions_link))

    var listener: ReceiptListener? = null

    /**
     * Shows the receipt of [session]: where and when it charged, the energy, how long and what it
     * cost; a session whose data are faulty shows the note about it instead. [fromConsumption]
     * tells whether it was opened from the consumption history rather than after a charge.
     */
    fun initialize(session: ConsumptionSessionData, fromConsumption: Boolean) {
        val context = contextProvider.value
        // Falls back to the charge point id when the location has no name.
        title.set(session.locationName ?: session.chargePointId)
        // Uses a medium date and a short time in the device's default locale.
        subtitle.set(DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(session.startDate))
        status.set(context.getString(R.string.receipt_energy, session.meterValue.asPriceString()))
        // Partial minutes are truncated. For example, 5,430,000 ms is 90 minutes, which gives 1
        // hour and 30 minutes on the next line.
        val minutes = TimeUnit.MILLISECONDS.toMinutes(session.duration)
        duration.set(context.getString(R.string.receipt_duration, minutes / 60, minutes % 60))
        // A session without a price sets `amount` to null rather than to a formatted string.
        amount.set(session.price?.let { context.getString(R.string.receipt_amount, it.asPriceString()) })
        // `showReceipt` and `showError` are always opposites. `errorMessage` is null whenever the
        // data are intact.
        showReceipt.set(!session.isDataCorrupted)
        showError.set(session.isDataCorrupted)
        errorMessage.set(if (session.isDataCorrupted) context.getString(R.string.consumption_receipt_error_description) else null)
        showLoading.set(false)
        // `loadingState` is true only when the receipt was not opened from the consumption
        // history.
        loadingState.set(!fromConsumption)
    }

    /**
     * Implemented by the hosting screen. It receives completion, closing and error-message
     * callbacks.
     */
    interface ReceiptListener {
        fun onDone()

        fun onClose()

        fun showErrorMessage(message: String)
    }
}
