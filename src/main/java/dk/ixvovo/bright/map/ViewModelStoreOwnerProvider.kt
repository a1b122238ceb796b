/*
 * Calls the provider and casts its result; a result that is not a ViewModelStoreOwner throws
 * ClassCastException.
 */
package dk.ixvovo.bright.map

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(private val provider: () -> Any) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider() as ViewModelStoreOwner
}
