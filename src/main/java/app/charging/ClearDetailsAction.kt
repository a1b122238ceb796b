/*
 * When invoked, the callable calls trackScreen with null on the fragment it holds.
 */
package app.charging

import dk.ixvovo.bright.io.IOChargingDetailsFragment

class ClearDetailsAction(val fragment: IOChargingDetailsFragment) : () -> Unit
{
    override fun invoke() {
        fragment.trackScreen(null)
    }
}
