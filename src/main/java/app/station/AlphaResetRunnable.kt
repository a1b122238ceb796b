/*
 * Start action for SlideFadeLayoutListener: when showing, sets alpha to zero before fading in.
 */
package app.station

import android.view.View

class AlphaResetRunnable(val visible: Boolean, val view: View) : Runnable {
    override fun run() {
        if (visible) {
            view.alpha = 0f
        }
    }
}
