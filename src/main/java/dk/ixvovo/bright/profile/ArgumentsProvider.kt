/*
 * Supplies a fragment's arguments bundle for lazy argument parsing, throwing IllegalStateException
 * when the fragment has none.
 */
package dk.ixvovo.bright.profile

import android.os.Bundle
import androidx.fragment.app.Fragment

class ArgumentsProvider(val fragment: Fragment) : Function0<Bundle> {
    override fun invoke(): Bundle {
        fragment.arguments?.let { return it }
        throw IllegalStateException("Fragment $fragment has null arguments")
    }
}
