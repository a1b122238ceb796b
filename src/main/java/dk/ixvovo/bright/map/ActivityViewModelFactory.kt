/*
 * Returns the hosting activity's default ViewModel factory on each call, so requireActivity throws
 * if the fragment has no activity.
 */
package dk.ixvovo.bright.map

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactory(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
