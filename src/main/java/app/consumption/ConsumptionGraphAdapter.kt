/*
 * Shows one consumption chart per session period in a RecyclerView. Settings for the whole adapter
 * (period, network or home values, filters, point count) live on the adapter and are read by each
 * holder only when it binds. Changing a setting therefore has no visible effect until the items
 * are rebound. Each bind copies the session with the current filters, picks the chart in the
 * layout that matches the period, sets its axis maximum from pointCount and passes it values
 * starting at the session's first date.
 */
package app.consumption

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ConsumptionGraphBinding2
import dk.ixvovo.bright.consumption.model.ConsumptionData
import dk.ixvovo.bright.consumption.model.FilterItem
import dk.ixvovo.bright.consumption.model.SessionPeriod
import dk.ixvovo.bright.consumption.model.TimePeriod

class ConsumptionGraphAdapter : RecyclerView.Adapter<ConsumptionGraphAdapter.GraphViewHolder>() {

    inner class GraphViewHolder(val binding: ConsumptionGraphBinding2)
        : RecyclerView.ViewHolder(binding.root) {
        fun bindData(data: ConsumptionData, maxUsage: Int, animate: Boolean) {
            with (binding) {
                // Only the chart that matches the adapter's period is filled; the binding's
                // setTimePeriod call then receives the same period.
                val chart = when (period) {
                    TimePeriod.WEEK -> graphWeek
                    TimePeriod.MONTH -> graphMonth
                    TimePeriod.QUARTER -> graphQuarter
                    TimePeriod.YEAR -> graphYear
                }
                // The axis maximum comes from pointCount, passed in as maxUsage.
                chart.setMaxAxisAnimated(maxUsage, animate)
                chart.setData(
                    if (useNetworkValues) data.valuesOnNetwork else data.valuesAtHome,
                    data.firstDate,
                    animate
                )
                setTimePeriod(period)
            }
        }
    }

    /**
     * useNetworkValues picks valuesOnNetwork when true and valuesAtHome when false.
     */
    var useNetworkValues = false
    var period = TimePeriod.WEEK
    var sessions = listOf<SessionPeriod>()
    var filters = listOf<FilterItem>()
    var pointCount = 30

    override fun getItemCount(): Int {
        return sessions.size
    }

    override fun onBindViewHolder(holder: GraphViewHolder, i: Int) {
        // A full bind never animates.
        holder.bindData(sessions[i].copyWithFilters(filters).consumptionData, pointCount, false)
    }

    /**
     * Elvis binds tighter than ==, so the chart animates only when the first payload is an Int
     * equal to this position. For example, payload 3 at position 3 animates, while empty or
     * non-Int payloads fall back to -1, which never matches.
     */
    override fun onBindViewHolder(holder: GraphViewHolder, i: Int, payloads: MutableList<Any>) {
        holder.bindData(
            sessions[i].copyWithFilters(filters).consumptionData,
            pointCount,
            payloads.getOrNull(0) as? Int ?: -1 == i
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, i: Int): GraphViewHolder {
        val binding = ConsumptionGraphBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        return GraphViewHolder(binding)
    }
}
