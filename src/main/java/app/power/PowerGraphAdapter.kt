/*
 * Pages graphs in a RecyclerView, one page for each entry of graphDataList, where each entry maps
 * a cost unit to session groups keyed by label. For a page, buildSeries takes the groups for the
 * current costUnit, optionally keeps only the labels in hiddenLabels, and merges them into one
 * SessionGroup that the view holder plots. The display settings are plain fields read at bind
 * time, so callers set them and then notify. Int payloads choose which page animates on a full
 * redraw. A SelectedIndexPayload only moves the selected index. pendingPayload is applied again
 * after every full bind.
 */
package app.power

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.PowerGraphBinding2
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.TimeUnit
import app.status.OnIndexSelectedListener
import app.status.SessionGroup
import app.binding.BindingAdapters

class PowerGraphAdapter(private val onIndexSelectedListener: OnIndexSelectedListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Passed to setData on every bind. The notifySelectionChanged parameter of the same name
     * shadows this field and leaves it unchanged.
     */
    var animateSelection: Boolean = false
    var pendingPayload: SelectedIndexPayload? = null
    var timeUnit = TimeUnit.DAY
    var graphDataList = emptyList<Map<CostUnit, Map<String, SessionGroup>>>()
    var costUnit = CostUnit.PRICE
    var visibleCount = 40
    var showAverageLine = true
    var hiddenLabels = emptySet<String>()

    /**
     * Returns null when the position is beyond graphDataList or the page has no entry for
     * costUnit. For example, with labels A, B and C and hiddenLabels holding B, only B's group is
     * merged when useFilter is true.
     */
    fun buildSeries(position: Int, useFilter: Boolean): SessionGroup? {
        val graphsForPos = graphDataList.getOrNull(position) ?: return null
        val graphsForPosByUnit = graphsForPos[costUnit] ?: return null
        // With the filter on, only the labels in the set are kept (an empty set keeps all)
        val filtered = graphsForPosByUnit.entries
            .filter { (!useFilter) || hiddenLabels.isEmpty() || it.key in hiddenLabels }
            .associateBy({ it.key }, { it.value })
        return BindingAdapters.mergeGroups(filtered.values, true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PowerGraphViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.power_graph_viewpager_item, parent, false))

    override fun getItemCount(): Int = graphDataList.size

    fun notifySelectionChanged(position: Int, animateSelection: Boolean) {
        // Every page is rebound with an Int payload, which is the position to animate or -1. For
        // example, notifySelectionChanged(2, true) animates only page 2, while passing false
        // animates none.
        notifyItemRangeChanged(0, itemCount, if (animateSelection) position else -1)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val viewHolder = holder as PowerGraphViewHolder
        // Only the first payload is looked at. An empty list gives null, which leads to a full
        // bind without animation.
        val payload = payloads.getOrNull(0)
        if (payload is SelectedIndexPayload) {
            viewHolder.applySelection(payload.index, payload.scroll)
        } else {
            // Every page must have an entry for the current costUnit. Otherwise buildSeries
            // returns null and this throws.
            val group = buildSeries(position, true)!!
            // The elvis operator binds tighter than ==, so a missing or non-Int payload becomes
            // -1, which never equals a valid position.
            viewHolder.bindGraph(group, visibleCount, payload as? Int ?: -1 == position)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // A full bind that never animates.
        val group = buildSeries(position, true)!!
        (holder as PowerGraphViewHolder).bindGraph(group, visibleCount, false)
    }

    inner class PowerGraphViewHolder(val binding: PowerGraphBinding2) : RecyclerView.ViewHolder(binding.root) {

        /**
         * After setData, pendingPayload is applied again so that a redrawn page keeps the selected
         * index instead of losing it.
         */
        fun bindGraph(group: SessionGroup, visibleCount: Int, animate: Boolean) {
            val animatedGraph = binding.graph
            animatedGraph.showAverageLine = showAverageLine
            animatedGraph.setData(group.items, visibleCount, timeUnit, animate, animateSelection)
            animatedGraph.onIndexSelectedListener = onIndexSelectedListener
            pendingPayload?.let { applySelection(it.index, it.scroll) }
        }

        fun applySelection(position: Int, visible: Boolean) {
            val graph = binding.graph
            val values = graph.values
            // first and last bound the values that have an amount. If no value has one, both are
            // -1.
            val first = values.indexOfFirst { it.amount != null }
            val last = values.indexOfLast { it.amount != null }
            // With amounts null, 5, 7, null, last is 2, so a position of -1 selects index 2. Any
            // other position goes through clampIndex together with first and last.
            binding.setIndex(if (position != -1) {
                BindingAdapters.clampIndex(first, position, last)
            } else last)

            // The scroll flag of SelectedIndexPayload arrives here as visible and is passed
            // straight to the binding.
            binding.setVisible(visible)
        }
    }

    /**
     * Carries a selection-only update: the index to select and a scroll flag.
     */
    data class SelectedIndexPayload(val index: Int, val scroll: Boolean)
}
