package app.status

import dk.ixvovo.bright.power.model.TimeUnit
import kotlin.math.ceil

/**
 * One bar of a graph: an [id] unique within its graph, the [date] it starts at, its [amount] and
 * an optional [flag] (e.g. a price badge: true for high, false for low, null for neither).
 */
abstract class GraphPoint : ChargeEntry() {
    abstract val id: String
    open val flag: Boolean? get() = null
}

/**
 * The bars of one graph page on a shared time unit, with the rounded maximum of its y axis.
 * GraphData() is an empty graph. Merging adds the amounts of points with the same id.
 */
open class GraphData(
    open val timeUnit: TimeUnit = TimeUnit.DAY,
    open val points: List<GraphPoint> = emptyList(),
    open val maxYRoundedValue: Double = 0.0,
) : SessionGroup() {

    override val items: List<ChargeEntry> get() = points

    override val unit: TimeUnit get() = timeUnit

    /** The y axis maximum, which the graph uses as the height of a full bar. */
    override val count: Int get() = ceil(maxYRoundedValue).toInt()

    /**
     * Points are matched by id; [others] keeps the points only [other] has. The axis maximum is
     * the larger of the two, so the merged bars still fit.
     */
    override fun merge(other: SessionGroup, others: Boolean): SessionGroup {
        val otherPoints = (other as? GraphData)?.points ?: return this
        val byId = otherPoints.associateBy { it.id }
        val merged: List<GraphPoint> = points.map { point ->
            val match = byId[point.id] ?: return@map point
            MergedPoint(point, (point.amount ?: 0.0) + (match.amount ?: 0.0), (point.baseValue ?: 0.0) + (match.baseValue ?: 0.0))
        } + if (others) otherPoints.filter { p -> points.none { it.id == p.id } } else emptyList()
        val max = maxOf(maxYRoundedValue, (other as GraphData).maxYRoundedValue, merged.maxOfOrNull { it.total ?: 0.0 } ?: 0.0)
        return GraphData(timeUnit, merged, max)
    }

    private class MergedPoint(source: GraphPoint, override val amount: Double?, override val baseValue: Double?) : GraphPoint() {
        override val id: String = source.id
        override val date = source.date
        override val label: String = source.label
        override val flag: Boolean? = source.flag
    }
}
