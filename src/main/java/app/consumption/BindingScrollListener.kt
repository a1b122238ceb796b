package app.consumption

import androidx.databinding.h_2
import androidx.recyclerview.widget.RecyclerView

class BindingScrollListener(private val scrollHandler: h_2) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // Fires on every onScrolled call, including zero-delta calls after layout.
        scrollHandler.a()
    }
}
