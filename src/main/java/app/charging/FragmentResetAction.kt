/*
 * Has the same shape as the refresh action: a callback that calls the fragment's trackScreen with
 * null.
 */
package app.charging

import dk.ixvovo.bright.io.IOBoxConfigFragment

class FragmentResetAction(private val fragment: IOBoxConfigFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.trackScreen(null)
    }
}
