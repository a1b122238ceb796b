/*
 * Returns the ViewModelStore of the lazily resolved owner, resolving the lazy on the first call.
 */
package dk.ixvovo.bright.map

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreFromBinding(private val ownerLazy: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = ownerLazy.value.viewModelStore
}
