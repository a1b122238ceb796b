package dk.ixvovo.bright.station

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * used for disabling scrolling for recyclerview
 */
class VerticalLayoutManager(context: Context) : LinearLayoutManager(context, VERTICAL, false) {
    override fun canScrollVertically(): Boolean = false
}
