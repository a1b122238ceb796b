/*
 * Supplies CreationExtras for a ViewModel. It uses the producer's result when that result is
 * non-null, and otherwise the hosting activity's default extras.
 */
package dk.ixvovo.bright.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtras(
    private val extrasProducer: (() -> Any?)?,
    private val fragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        extrasProducer?.invoke()?.let { factoryPromise ->
            return factoryPromise as CreationExtras
        }
        // requireActivity throws if the fragment is not attached to an activity.
        return fragment.requireActivity().defaultViewModelCreationExtras
    }
}
