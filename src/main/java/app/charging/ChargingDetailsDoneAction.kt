/*
 * Callable action that, when invoked, calls the fragment's trackScreen with null.
 */
package app.charging

import dk.ixvovo.bright.io.IOChargingDetailsFragment

class ChargingDetailsDoneAction(private val fragment: IOChargingDetailsFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackScreen(null)
    }
}
