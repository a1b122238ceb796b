/*
 * Holds the listener that receives close and confirm calls; the dialog sets it.
 */
package ui.roaming

import dialog.BaseViewModel

internal class RoamingCarViewModel() : BaseViewModel() {

    @JvmField var listener: Listener? = null

    interface Listener {
        fun close()
        fun onConfirm()
    }
}
