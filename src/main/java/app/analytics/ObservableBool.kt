/*
 * An ObservableBoolean that equals any ObservableBoolean holding the same value. Its hash codes
 * 1231 and 1237 match Boolean.hashCode, so equal values hash alike.
 */
package app.analytics

import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean

class ObservableBool : ObservableBoolean {
    constructor() : super()

    constructor(value: Boolean) : super(value)

    constructor(vararg dependencies: Observable) : super(*dependencies)

    override fun equals(other: Any?): Boolean {
        if (other !is ObservableBoolean)
            return false
        return get() == other.get()
    }

    override fun hashCode(): Int {
        return if (get()) 1231 else 1237
    }
}
