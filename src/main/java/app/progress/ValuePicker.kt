package app.progress

/**
 * A dialog that picks one value and reports it to a [ValueChangeListener]; closing it without a
 * choice is reported to its [CancelListener].
 */
interface ValuePicker {
    fun interface CancelListener {
        fun onCancel()
    }
}
