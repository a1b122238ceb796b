package app.map.ui

import androidx.databinding.Observable

/**
 * Calls [onChange] with this observable each time one of its properties changes. The returned
 * callback can be passed to removeOnPropertyChangedCallback to stop observing.
 */
fun <T : Observable> T.observeChanges(onChange: (T) -> Unit): Observable.OnPropertyChangedCallback {
    val callback = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            onChange(this@observeChanges)
        }
    }
    addOnPropertyChangedCallback(callback)
    return callback
}
