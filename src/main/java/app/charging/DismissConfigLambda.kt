/*
 * Callable object that calls the fragment's onDismiss with null when invoked.
 */
package app.charging

import dk.ixvovo.bright.io.IOBoxConfigFragment

class DismissConfigLambda(private val ioBoxConfigFragment: IOBoxConfigFragment) : () -> Unit {
    override fun invoke() {
        ioBoxConfigFragment.onDismiss(null)
    }
}
