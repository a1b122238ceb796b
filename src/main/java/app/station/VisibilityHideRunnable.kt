/*
 * End action that sets the view INVISIBLE, but only when hiding.
 */
package app.station

import android.view.View

class VisibilityHideRunnable(val visible: Boolean, val view: View) : Runnable {
    override fun run() {
        if (!visible) {
            view.visibility = View.INVISIBLE
        }
    }
}
