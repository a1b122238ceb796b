/*
 * Makes the scroll view invisible while it keeps its layout space.
 */
package app.power

import android.view.View
import androidx.core.widget.NestedScrollView

class HideViewAction(private val view: NestedScrollView) : () -> Unit {

    override fun invoke() {
        view.visibility = View.INVISIBLE
    }
}
