/*
 * Start action that sets the view VISIBLE, but only when showing.
 */
package app.station

import android.view.View

class VisibilityShowRunnable(val visible: Boolean, val view: View) : Runnable {
    override fun run() {
        if (visible) {
            view.visibility = View.VISIBLE
        }
    }
}
