/*
 * Fills the receipt views from the model's observable fields and refreshes them whenever one of
 * those fields changes. Setting viewModel, or a change reported through onFieldChange, marks the
 * binding dirty and leads to executeBindings. That method clears the flag, rereads every field and
 * registers each under its own slot, 0 to 8, within the 12 given to ViewDataBinding. The click
 * handlers are set once in init and read viewModel only when a click happens.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.Observable
import androidx.databinding.ViewDataBinding
import app.core2.setVisibleOrGone
import app.garage.ConsumptionReceiptViewModel
import dk.ixvovo.app.R

/**
 * Binding of receipt_screen, a session's receipt in a bottom sheet over a scrim: the place, date,
 * energy, amount and duration of the charge from the receipt's view model, or the note that its
 * data are faulty; the close button and the scrim close it.
 */
class ReceiptScreenBinding constructor(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 12) {

    val bottomSheet: View = root.findViewById(R.id.bottom_sheet)
    val scrim: View = root.findViewById(R.id.receipt_scrim)
    val contentLayout: ConstraintLayout = root.findViewById(R.id.receipt_content_layout)
    val receiptLayout: ConstraintLayout = root.findViewById(R.id.receipt_layout)
    private val icon: ImageView = root.findViewById(R.id.charging_image)
    private val title: TextView = root.findViewById(R.id.receipt_title)
    private val subtitle: TextView = root.findViewById(R.id.receipt_subtitle)
    private val status: TextView = root.findViewById(R.id.receipt_energy)
    private val amount: TextView = root.findViewById(R.id.receipt_amount)
    private val duration: TextView = root.findViewById(R.id.receipt_duration)
    private val content: View = root.findViewById(R.id.receipt_content)
    private val error: TextView = root.findViewById(R.id.receipt_error)
    private var dirty = true

    var viewModel: ConsumptionReceiptViewModel? = null
        set(value) {
            field = value
            invalidateAll()
        }

    init {
        root.setTag(R.id.dataBinding, this)
        // Reads viewModel at click time, so a model set later is the one used; with no model or no
        // listener the click does nothing.
        val close = View.OnClickListener { viewModel?.listener?.onClose() }
        root.findViewById<View>(R.id.receipt_close).setOnClickListener(close)
        scrim.setOnClickListener(close)
    }

    override fun invalidateAll() {
        synchronized(this) { dirty = true }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { dirty }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        // A null value passes this type check and clears the model; the variable id is not looked
        // at.
        if (value !is ConsumptionReceiptViewModel?) return false
        viewModel = value
        return true
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Any registered field marks all the views dirty; returning true lets ViewDataBinding
        // schedule a rebind.
        synchronized(this) { dirty = true }
        return true
    }

    /**
     * A null field unregisters its slot and gives null text.
     */
    private fun <T> read(slot: Int, field: androidx.databinding.ObservableField<T>?): T? {
        updateRegistration(slot, field as Observable?)
        return field?.get()
    }

    override fun executeBindings() {
        // The flag is cleared before reading, so a change that arrives during binding sets it
        // again and gets its own pass; with no model the views keep their last values.
        synchronized(this) { dirty = false }
        val model = viewModel ?: return
        title.text = read(0, model.title)
        subtitle.text = read(1, model.subtitle)
        status.text = read(2, model.status)
        amount.text = read(3, model.amount)
        duration.text = read(4, model.duration)
        error.text = read(5, model.errorMessage)
        updateRegistration(6, model.iconResId)
        icon.setImageResource(model.iconResId.get())
        updateRegistration(7, model.showReceipt)
        updateRegistration(8, model.showError)
        content.setVisibleOrGone(model.showReceipt.get())
        error.setVisibleOrGone(model.showError.get())
    }
}
