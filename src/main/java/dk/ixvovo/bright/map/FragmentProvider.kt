/*
 * Returns the same fragment given at construction on every call.
 */
package dk.ixvovo.bright.map

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
