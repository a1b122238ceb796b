package app.consumption

import android.view.View
import androidx.viewpager2.widget.ViewPager2

// Sets a view to be invisible (but still consuming space in the layout)
class HideViewAction(pager: ViewPager2) : () -> Unit {
    private val targetView = pager

    /**
     * Usable anywhere a no-argument function is expected.
     */
    override fun invoke() {
        targetView.visibility = View.INVISIBLE
    }
}
