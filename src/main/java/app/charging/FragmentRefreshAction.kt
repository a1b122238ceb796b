/*
 * Adapts a fragment into a no-argument callback that calls its trackScreen with null.
 */
package app.charging

import dk.ixvovo.bright.io.IOBoxConfigFragment

class FragmentRefreshAction(private val fragment: IOBoxConfigFragment): Function0<Unit> {
    override fun invoke() {
        fragment.trackScreen(null)
    }
}
