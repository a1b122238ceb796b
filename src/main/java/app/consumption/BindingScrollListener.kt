/*
 * Connects RecyclerView scrolling to data binding: every scroll callback, in either direction,
 * notifies the inverse binding listener so the bound attribute is read again.
 */
package app.consumption

import androidx.databinding.InverseBindingListener
import androidx.recyclerview.widget.RecyclerView

class BindingScrollListener(private val scrollHandler: InverseBindingListener) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        scrollHandler.onChange()
    }
}
