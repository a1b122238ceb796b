package app.progress

/**
 * Reacts to a new value; the app's observer dispatcher (androidx.lifecycle.k_2, kind 0) hands each
 * change of a watched value to it.
 */
fun interface ValueChangeListener {
    fun onValueChanged(newValue: Any?)
}
