/*
 * Returns the hosting activity's ViewModelStore, so ViewModels kept in it are scoped to the
 * activity.
 */
package dk.ixvovo.bright.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStore(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
