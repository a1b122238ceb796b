/*
 * Collects consumption data for each meter in day, month and year units and publishes it to the
 * view model. Collection runs in the caller's coroutine context, and all view model writes happen
 * inside withContext(Dispatchers.Main). The published data is also pivoted into graph overviews,
 * indexed by position, that map each cost unit to a map of meter id to graph data. The currently
 * selected time and cost units are then reapplied. ToggleMeterCallback is attached to each listed
 * meter, flips that meter's selection, and refilters the shown data and graph.
 */
package app.power

import app.di.ValueCallback
import dk.ixvovo.bright.power.model.ConsumptionOverview
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.ElectricMeterData
import dk.ixvovo.bright.power.model.ElectricMeterSimple
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.power.model.getPowerConsumption
import app.status.ConsumptionGraphData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar

class PowerSetupCoroutine(private val viewModel: PowerConsumptionViewModel) {

    suspend fun run() {
        val cal = GregorianCalendar()
        val current = Date()
        val viewModel0 = viewModel

        // DAY
        cal.set(Calendar.DAY_OF_MONTH, 1)
        // The calendar keeps the current time of day until the fields below zero it, so the loop
        // starts at midnight on the first of the previous month. For example, on 15 March it
        // queries every day from 1 February through 15 March.
        cal.add(Calendar.MONTH, -1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        // Maps each meter id to its overviews in query order; a meter missing from some queries
        // simply gets a shorter list.
        val dayMap = mutableMapOf<String, List<ConsumptionOverview>>()
        while (cal.time <= current) {
            for (item in viewModel0.repositoryLazy.value.getElectricMeterData(TimeUnit.DAY, cal.time, 1..5)) {
                dayMap[item.id] = (dayMap[item.id] ?: emptyList()) + getPowerConsumption(viewModel0.context, item.data)
            }
            cal.add(Calendar.DAY_OF_MONTH, 1)
        }
        // The title is built from the id, and only meter "1" gets true as its last field.
        val dayResult = dayMap.map { (id, list) -> ElectricMeterData(id, "Electric Meter $id", list, id == "1") }

        // MONTH
        cal.time = current
        // The calendar is reset because the day loop left it past now, so the month loop runs
        // twice: once for the previous month and once for the current one.
        cal.set(Calendar.DAY_OF_MONTH, 1)
        cal.add(Calendar.MONTH, -1)
        cal.set(Calendar.HOUR_OF_DAY, 0)
        cal.set(Calendar.MINUTE, 0)
        cal.set(Calendar.SECOND, 0)
        cal.set(Calendar.MILLISECOND, 0)
        val monthMap = mutableMapOf<String, List<ConsumptionOverview>>()
        while (cal.time <= current) {
            for (item in viewModel0.repositoryLazy.value.getElectricMeterData(TimeUnit.MONTH, cal.time, 5..42)) {
                monthMap[item.id] = (monthMap[item.id] ?: emptyList()) + getPowerConsumption(viewModel0.context, item.data)
            }
            cal.add(Calendar.MONTH, 1)
        }
        val monthResult = monthMap.map { (id, list) -> ElectricMeterData(id, "Electric Meter $id", list, id == "1") }

        // YEAR
        val yearMap = mutableMapOf<String, List<ConsumptionOverview>>()
        // The year unit uses a single query at the current time, with no loop.
        for (item in viewModel0.repositoryLazy.value.getElectricMeterData(TimeUnit.YEAR, current, 100..500)) {
            yearMap[item.id] = (yearMap[item.id] ?: emptyList()) + getPowerConsumption(viewModel0.context, item.data)
        }
        val yearResult = yearMap.map { (id, list) -> ElectricMeterData(id, "Electric Meter $id", list, id == "1") }

        withContext(Dispatchers.Main) {
            viewModel.meterDataByUnit.value = mapOf(
                TimeUnit.DAY to dayResult,
                TimeUnit.MONTH to monthResult,
                TimeUnit.YEAR to yearResult
            )
            // When no time unit is selected, DAY is used.
            val currentUnit = viewModel.selectedTimeUnit.value ?: TimeUnit.DAY
            viewModel.meterData.value = (viewModel.meterDataByUnit.value ?: emptyMap())[currentUnit]
            // Every meter starts unselected, and all of them share callbacks that compare equal.
            viewModel.simpleMeters.value = viewModel.meterDataByUnit.value?.get(currentUnit)?.mapIndexed { _, data ->
                ElectricMeterSimple(data.id, data.title, false, ToggleMeterCallback(viewModel))
            }

            val overviewsByUnit = mutableMapOf<TimeUnit, List<Map<CostUnit, Map<String, ConsumptionGraphData>>>>()
            for (unit in TimeUnit.values()) {
                val data = viewModel.meterDataByUnit.value
                val overviews = data?.get(unit)
                // For each meter, this builds three parallel lists (price, CO2 and kWh) taken from
                // the same overviews.
                val grouped = overviews?.map { meterData ->
                    meterData.id to mapOf(
                        CostUnit.PRICE to meterData.consumptionOverviews.map { it.priceGraphData },
                        CostUnit.CO2 to meterData.consumptionOverviews.map { it.pollutionGraphData },
                        CostUnit.KWH to meterData.consumptionOverviews.map { it.kWhGraphData }
                    )
                }
                val byUnit = mutableListOf<Map<CostUnit, Map<String, ConsumptionGraphData>>>()
                grouped?.forEach { pair ->
                    val meterId = pair.first
                    pair.second.forEach { (costUnit, list) ->
                        list.forEachIndexed { i, overview ->
                            val existing = byUnit.getOrNull(i) ?: emptyMap()
                            // Series are merged by position, not by date. For example, meter "1"
                            // with [a,b] and meter "2" with [c] give index 0 = {PRICE: {1:a, 2:c}}
                            // and index 1 = {PRICE: {1:b}}.
                            val existingCost = (existing[costUnit] ?: emptyMap()) + mapOf(meterId to overview)
                            val result = existing + mapOf(costUnit to existingCost)
                            // Because indices are visited in order, i can only equal size when
                            // appending.
                            if (i >= byUnit.size) byUnit.add(result) else byUnit[i] = result
                        }
                    }
                }
                overviewsByUnit[unit] = byUnit
            }
            viewModel.overviewsByUnit = overviewsByUnit

            // selectedCostUnit must already be set; otherwise !! throws.
            viewModel.graphState.changeCostUnit(viewModel.selectedCostUnit.value!!)
            viewModel.setTimeUnit(currentUnit)
        }
    }

    class ToggleMeterCallback(private val viewModel: PowerConsumptionViewModel) : ValueCallback {
        override fun onValue(id: String) {
            viewModel.selectionState = 1
            // A time unit must be selected, or !! throws.
            val unit = viewModel.selectedTimeUnit.value!!
            var filtered = viewModel.meterDataByUnit.value?.get(unit) ?: emptyList()
            // Only the meter whose id matches is toggled; an unknown id leaves the selection as it
            // was.
            val newSelection = viewModel.simpleMeters.value?.map { meter ->
                if (meter.id == id) meter.copy(isSelected = !meter.isSelected) else meter
            } ?: emptyList()
            val selectedIds = newSelection.filter { it.isSelected }.map { it.id }
            // An empty selection shows every meter for the unit instead of none.
            if (selectedIds.isNotEmpty()) {
                filtered = filtered.filter { it.id in selectedIds }
            }
            viewModel.meterData.value = filtered
            viewModel.simpleMeters.value = newSelection
            // Graph filters are updated before getFullData so the overview reflects the new
            // selection.
            viewModel.graphState.updateFilters(selectedIds.toSet())
            val overview = viewModel.graphState.getFullData()
            viewModel.consumptionOverview.value = PowerConsumptionViewModel.toConsumptionOverview(overview?.asConsumptionGraphs())
            viewModel.updateDisplay()
            viewModel.updatePowerValue()
        }

        // Callbacks bound to the same view model are treated as equal
        override fun equals(other: Any?): Boolean =
            other is ToggleMeterCallback && other.viewModel == viewModel

        /**
         * Derived from viewModel alone, which matches equals.
         */
        override fun hashCode(): Int = viewModel.hashCode()
    }
}
