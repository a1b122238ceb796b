/*
 * Picks CreationExtras for a ViewModel. A non-null result from the producer wins; otherwise it
 * uses the owner's default extras if the owner offers them, and CreationExtras.Empty if it does
 * not.
 */
package dk.ixvovo.bright.map

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class DefaultCreationExtras(
    private val extrasProducer: (() -> Any?)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { factoryPromise ->
            return factoryPromise as CreationExtras
        }
        // The owner lazy is resolved only when there is no producer or the producer yields null.
        val owner = ownerLazy.value
        return (owner as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
            ?: CreationExtras.Empty
    }
}
