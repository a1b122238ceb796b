/*
 * A one-shot layout listener that removes itself on the first layout change. It then sets the
 * graph's highlighted index, which may be null, and scrolls only if that index changed: for
 * example, previous 3 and new 3 gives no scroll. The scroll takes 300 ms when `animate` is true,
 * otherwise 0.
 */
package app.power

import android.view.View
import dk.ixvovo.bright.graph.power.PowerGraph

class HighlightOnLayoutListener(
    private val graph: PowerGraph,
    private val index: Int?,
    private val animate: Boolean
) : View.OnLayoutChangeListener {

    override fun onLayoutChange(
        view: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        view.removeOnLayoutChangeListener(this)
        val previousIndex = graph.highlightedIndex
        graph.highlightedIndex = index
        val shouldScroll = previousIndex != index
        val scrollTime = (if (animate) 300 else 0).toLong()
        if (shouldScroll) {
            graph.scrollToIndex(index, true, scrollTime)
        }
    }
}
