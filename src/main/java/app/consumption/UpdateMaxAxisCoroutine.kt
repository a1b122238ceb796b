/*
 * Waits for the view model's current animation duration, then picks a graph axis maximum for the
 * given session index and applies it to the axis labels and both graph adapters. The maximum comes
 * from a cache keyed by period and index. On a cache miss, it is computed from the larger of the
 * network and home values at each point. A negative index or a missing session gives 30. The
 * duration is reset to 250 ms at the end, so later runs wait 250 ms.
 */
package app.consumption

import util.LocaleUtils
import dk.ixvovo.bright.consumption.model.SessionPeriod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.max

class UpdateMaxAxisCoroutine(
    val tab: ConsumptionViewModel,
    val index: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        delay(tab.animationDuration)

        val graphs: ConsumptionTimePeriodGraphItem = tab.pagerAdapter
        val currentMaxAxis: Int = graphs.currentItems().pointCount
        val maxAxis: Int
        if (index >= 0) {
            // The axis maximum is cached per time period and session index
            val cacheKey = Pair(graphs.currentItems().period, index)
            val cached = graphs.maxAxisCache[cacheKey]
            if (cached != null) {
                maxAxis = cached
            } else {
                val period: SessionPeriod? = graphs.currentItems().sessions.getOrNull(index)
                maxAxis = if (period != null) {
                    val consumptionData = period.consumptionData
                    // zip stops at the shorter list, and each point keeps the larger of its two
                    // values; for example, (2.0, 5.0) gives 5.0.
                    val maxValues = consumptionData.valuesOnNetwork
                        .zip(consumptionData.valuesAtHome)
                        .map { max(it.first, it.second) }
                    // A period without any consumption keeps the current maximum and is not cached
                    if (maxValues.all { it == 0.0 }) {
                        currentMaxAxis
                    } else {
                        // Only non-zero results reach the cache, so an all-zero period is computed
                        // again on every call.
                        val result: Int = LocaleUtils.calculateAxisMax(3, maxValues, false)
                        graphs.maxAxisCache[cacheKey] = result
                        result
                    }
                } else {
                    30
                }
            }
        } else {
            maxAxis = 30
        }
        graphs.title.set(maxAxis.toString())
        // Integer division: a maximum of 30 gives labels 30, 20, 10 and "00", and 31 gives 31, 20,
        // 10.
        val third = maxAxis / 3
        graphs.subtitle.set((third * 2).toString())
        graphs.startLabel.set(third.toString())
        graphs.endLabel.set("00")
        val currentAdapter: ConsumptionGraphAdapter = graphs.currentItems()
        currentAdapter.pointCount = maxAxis
        // The current adapter gets the index as its change payload.
        currentAdapter.notifyItemRangeChanged(0, currentAdapter.sessions.size, index)
        val listener: ConsumptionGraphAdapter =
            if (graphs.isPrimaryActive.get()) graphs.secondaryItems else graphs.primaryItems
        listener.pointCount = maxAxis
        listener.notifyItemRangeChanged(0, listener.sessions.size, -1)
        tab.animationDuration = 250L
    }
}
