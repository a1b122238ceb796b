/*
 * Runnable that makes the given view neither clickable nor focusable when it runs.
 */
package app.consumption

import android.view.View

class DisableClickRunnable(private val view: View) : Runnable {
    override fun run() {
        view.isClickable = false
        view.isFocusable = false
    }
}
