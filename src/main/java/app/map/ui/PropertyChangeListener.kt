/*
 * Adapts a lambda to data-binding change callbacks, passing it the changing Observable and
 * dropping the property id.
 */
package app.map.ui

import androidx.databinding.Observable

class PropertyChangeListener(
    private val callback: (Any) -> Unit
) : Observable.OnPropertyChangedCallback() {

    override fun onPropertyChanged(
        sender: Observable?,
        propertyId: Int
    ) {
        // A null sender fails this cast and throws.
        callback(sender as Any)
    }
}
