/*
 * Backs a power consumption screen: it keeps meter data per time unit and graph data per cost
 * unit, and feeds them to a graph (GraphState), two session lists and summary text through
 * LiveData and observable fields. Setup runs from init, where PowerSetupCoroutine works on the IO
 * dispatcher. setTimeUnit and setCostUnit first change the graph's data, then call updateDisplay
 * and updatePowerValue, which read graphState.data, so that order matters. selectionState is
 * shared mode state: each selection path sets it first, then the graph callback reads it to pick a
 * delay, and notifySelection reads it to pick which listener method fires.
 */
package app.power

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.distinctUntilChanged as distinctValues
import util.LocaleUtils.findMaxValueRound as summarizeValues
import androidx.lifecycle.map as transform
import app.binding.BindingAdapters.clampIndex
import app.binding.BindingAdapters.mergeGroups
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.status.ConsumptionGraphData
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.ConsumptionOverview
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.ElectricMeterData
import dk.ixvovo.bright.power.model.ElectricMeterSimple
import dk.ixvovo.bright.power.model.GraphState
import dk.ixvovo.bright.power.model.SessionItem
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.power.model.getCurrentIdFromTimeUnit
import dk.ixvovo.bright.profile.model.PowerUIValue
import dk.ixvovo.bright.profile.model.SelectedSnapshotData
import app.consumption.ConsumptionTimePeriodItem
import app.consumption.formatTimeUnitLabel as formatPeriodLabel
import app.analytics.roundTo2Decimals as roundValue
import dialog.BaseViewModel
import org.koin.core.component.inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.util.Date

class PowerConsumptionViewModel : BaseViewModel() {
    var listener: ViewCallback? = null
    /**
     * Koin resolves the Context lazily, so it is looked up on first use of context, not when the
     * view model is built.
     */
    private val contextLazy =
        inject<Context>()
    val context by contextLazy
    val repositoryLazy = inject<PowerRepository>()
    private val repository by repositoryLazy
    val loading = MutableLiveData<Boolean>()
    /**
     * distinctValues passes on only changed values, so setting loading to the same Boolean twice
     * does not notify observers again.
     */
    val loadingLive: LiveData<Boolean> = loading.distinctValues()
    val adapter = ElectricMeterAdapter().apply { setHasStableIds(true) }
    private val addressData = MutableLiveData("")
    val addressView: LiveData<String> = addressData
    private val dataAvailable = MutableLiveData<Boolean>()
    val dataAvailableLive: LiveData<Boolean> = dataAvailable.distinctValues()

    // 0: none, 2: cost unit changed, 3: time unit changed, 4: graph refreshed, 5: snapshot selected
    var selectionState = 0
    private var pendingScroll = false
    private var pendingReload = false
    private var lastUpdateFromScroll = false

    val selectedTimeUnit = MutableLiveData(TimeUnit.DAY)
    val selectedCostUnit = MutableLiveData(CostUnit.KWH)
    val costUnitLive: LiveData<CostUnit> = selectedCostUnit
    val costUnitLabel: LiveData<String> = selectedCostUnit.transform {
        context.getString(it.measureResConsumption)
    }

    /**
     * Each meter's consumptionOverviews list is indexed by period, and setTimeUnit and
     * updateDisplay both read it at the same position as the graph.
     */
    var meterDataByUnit = MutableLiveData<Map<TimeUnit, List<ElectricMeterData>>>(emptyMap())

    /**
     * Per time unit, this is a list of periods, and each period maps a cost unit to graph groups
     * keyed by string; setTimeUnit hands one unit's list straight to the graph.
     */
    var overviewsByUnit: Map<TimeUnit, List<Map<CostUnit, Map<String, ConsumptionGraphData>>>> = emptyMap()

    val meterData = MutableLiveData<List<ElectricMeterData>>(emptyList())
    val simpleMeters = MutableLiveData<List<ElectricMeterSimple>>(emptyList<ElectricMeterSimple>())
    val simpleMetersLive: LiveData<List<ElectricMeterSimple>> = simpleMeters
    /**
     * Counts the entries for TimeUnit.DAY only, and gives 0 when that key is missing.
     */
    val dayCount = meterDataByUnit.transform { data ->
        data[TimeUnit.DAY]?.size ?: 0
    }
    val selectedMeterCount = simpleMetersLive.transform { list ->
        list.count { it.isSelected }
    }
    val usageWithBoxToggle = MutableLiveData(false)
    val usageWithBoxToggleLive: LiveData<Boolean> = usageWithBoxToggle

    private val withBoxSelected = MutableLiveData(false)
    val withBoxSelectedLive: LiveData<Boolean> = withBoxSelected
    /**
     * Mapping with a side effect: when no meter has a box, the box switch is forced off, so totals
     * cannot keep including box usage with no box data.
     */
    val hasBoxMeters: LiveData<Boolean> = meterData.transform { data ->
        val hasBox = data?.any { it.withBox } == true
        if (!hasBox) {
            withBoxSelected.value = false
        }
        hasBox
    }

    val consumptionOverview = MutableLiveData<ConsumptionOverview>()
    private val usageDiffPercent = MutableLiveData<Int>()
    val usageDiffPercentLive: LiveData<Int> = usageDiffPercent
    private val usageMoreThanSameTime = MutableLiveData<Boolean>()
    val usageMoreThanSameTimeLive: LiveData<Boolean> = usageMoreThanSameTime
    private val overviewText = MutableLiveData<String>()
    val overviewTextLive: LiveData<String> = overviewText.distinctValues()

    private val sessionItems = MutableLiveData<List<SessionItem>>(emptyList<SessionItem>())
    val sessionItemsLive: LiveData<List<SessionItem>> = sessionItems
    val boxEnabled = ObservableBoolean(true)

    /**
     * The two adapters forward clicks only in their own mode: the primary one while boxEnabled is
     * false, the secondary one while it is true.
     */
    val primaryAdapter = PowerSessionAdapter { adapterPosition -> if (!boxEnabled.get()) notifySelection(adapterPosition) }.apply { setHasStableIds(true) }
    val secondaryAdapter = PowerSessionAdapter { adapterPosition -> if (boxEnabled.get()) notifySelection(adapterPosition) }.apply { setHasStableIds(true) }
    private val selectedSnapshot = MutableLiveData<SelectedSnapshotData>()
    val selectedSnapshotLive: LiveData<SelectedSnapshotData> = selectedSnapshot
    private var updateJob: Job? = null
    private val selectedIndex = MutableLiveData<Int>()
    /**
     * Distance of the selection from the last graph item: with 10 items (lastIndex 9) and current
     * 7 it gives 2; it stays null until the graph has items.
     */
    val indexDiff: LiveData<Int?> = selectedIndex.transform { current: Int? ->
        val lastIndex = graphState.data?.items?.lastIndex
        if (lastIndex != null && current != null) lastIndex - current else null
    }
    private val powerValue = MutableLiveData<PowerUIValue>()
    val powerValueLive: LiveData<PowerUIValue> = powerValue

    val canGoBack = ObservableBoolean()
    val canGoForward = ObservableBoolean()
    val selectedPosition = ObservableInt()
    val selectedLabel = ObservableField<String>()

    /**
     * Runs on each graph index change. Example with 5 items: index 0 gives canGoBack false and
     * canGoForward true, and index 4 gives the reverse.
     */
    val graphState: GraphState = GraphState({ index ->
        selectedPosition.set(index)
        canGoBack.set(index > 0)
        canGoForward.set(index < graphState.graphAdapter.itemCount - 1)
        // The delay is 400 ms after a time unit change, 250 ms after a graph refresh and 0
        // otherwise.
        val delayMillis = when (selectionState) {
            3 -> 400L
            4 -> 250L
            else -> 0L
        }
        // The previous job is cancelled, so only the latest index gets its axis update and
        // listener notification.
        updateJob?.cancel(null)
        updateJob = viewModelScope.launch {
            // The delay, then the axis labels for the selected index.
            UpdateMaxAxisCoroutine(delayMillis, this@PowerConsumptionViewModel, index).run()
            notifySelection(index)
        }
        // A pending scroll or reload makes this one index change rebuild the overview from the
        // graph's full data and refresh the text, then clear both flags.
        if (pendingScroll || pendingReload) {
            lastUpdateFromScroll = pendingScroll
            selectionState = 4

            consumptionOverview.value = toConsumptionOverview(graphState.getFullData()?.asConsumptionGraphs())
            updateDisplay()
            pendingScroll = false
            pendingReload = false
            updatePowerValue()
        }
    }, selectedPosition, ::onTimeSnapshotIndexSelected).apply {
        showAverageLine(false)
    }

    /**
     * The first lambda steps to the entry before the current position and the second to the one
     * after; each does nothing at the matching end or when that entry is missing.
     */
    val graphController = ConsumptionTimePeriodItem({
        selectedPosition.get().takeIf { it > 0 }?.let {
            val entry = (graphState.data as ConsumptionGraphData?)?.entries?.getOrNull(it - 1)
            if (entry != null) {
                // scroll is true here, so updatePowerValue also scrolls the graph to the new
                // entry.
                selectedSnapshot.value = SelectedSnapshotData(entry.id, true)
                selectionState = 5
                updatePowerValue()
            }
        }
    }, {
        selectedPosition.get().takeIf { it < graphState.graphAdapter.itemCount - 1 }?.let {
            val entry = (graphState.data as ConsumptionGraphData?)?.entries?.getOrNull(it + 1)
            if (entry != null) {
                selectedSnapshot.value = SelectedSnapshotData(entry.id, true)
                selectionState = 5
                updatePowerValue()
            }
        }
    }, canGoBack, canGoForward, selectedLabel)

    /**
     * Rebuilds the session list, the diff percentage and the overview text from the graph's
     * current data and the box switch, and updates the date label.
     */
    fun updateDisplay() {
        val unit = selectedCostUnit.value ?: CostUnit.KWH
        val useBox = withBoxSelected.value == true
        val timeUnit: TimeUnit = selectedTimeUnit.value ?: TimeUnit.DAY
        val data = graphState.data as ConsumptionGraphData?
        val data2 = consumptionOverview.value
        val entries = data?.entries
        // The newest entries come first, and entries whose chosen value is null are dropped:
        // usages [1, null, 2] without box give items for 2 and then 1.
        val mapped = entries?.asReversed()?.mapNotNull {
            val value = if (useBox) it.totalUsage else it.usage
            value ?: return@mapNotNull null
            SessionItem(
                    it.id,
                    it.label,
                    selectedCostUnit.value!!.parseValueAsString(value),
                    context.getString(unit.measureResConsumption),
                    ::selectSession
            )
        }
        sessionItems.value = mapped
        val usageValue = data?.let {
            if(useBox) {
                // Missing parts count as zero, so usage 1.5 with boxUsage null adds 1.5.
                it.entries.sumOf { entry ->
                    (entry.usage ?: 0.0) + (entry.boxUsage ?: 0.0)
                }
            } else {
                it.total
            }
        }?.roundValue()
        val diffValue = if(useBox) data2?.usageWithBoxDiffPercentage else data2?.usageDiffPercentage
        usageDiffPercent.value = diffValue
        usageMoreThanSameTime.value = if(useBox) data2?.isUsageWithBoxMoreThanSameTime else data2?.isUsageMoreThanSameTime
        // Only the first meter's overview at the selected position supplies the date, and the
        // label stays unchanged when there is none.
        val firstDate = meterDataByUnit.value?.get(timeUnit)?.firstOrNull()?.consumptionOverviews?.getOrNull(selectedPosition.get())?.firstDate
        if(firstDate != null) {
            selectedLabel.set(formatPeriodLabel(context, firstDate, timeUnit))
        }
        // toInt truncates the rounded total, so 12.78 shows as 12.
        overviewText.value = String.format(context.getString(R.string.power_consumption_overview_format), usageValue?.toInt(), context.getString(unit.measureResConsumption))
    }

    /**
     * The graph index becomes the id string, which updatePowerValue then matches against entry
     * ids.
     */
    private fun onTimeSnapshotIndexSelected(index: Int) {
        val id = index.toString()
        selectionState = 5
        selectedSnapshot.value = SelectedSnapshotData(id)
        updatePowerValue()
    }

    private fun selectSession(id: String) {
        selectionState = 5
        selectedSnapshot.value = SelectedSnapshotData(id)
        updatePowerValue()
    }

    /**
     * Resolves the selected snapshot to an entry index, publishes that entry's value in the
     * current cost unit, and moves the graph selection there.
     */
    fun updatePowerValue(force: Boolean = false, useScroll: Boolean = true) {
        val graphData = (graphState.data as ConsumptionGraphData?)?.entries
        val selection = selectedSnapshot.value?.id
        // With no graph data all three indices default to 0, so getOrNull(0) on a null list gives
        // a null value.
        val matchIndex = graphData?.indexOfFirst { it.id == selection } ?: 0
        val nearestNonNullForward = graphData?.indexOfFirst { it.usage != null } ?: 0
        val nearestNonNullBackward = graphData?.indexOfLast { it.usage != null } ?: 0
        // A found id goes to clampIndex with the first and last entries that have usage; an id
        // that is not found falls back to the last entry with usage. When no entry has usage, that
        // index is -1, and the published value is null.
        val finalIndex = if (matchIndex != -1) clampIndex(nearestNonNullForward, matchIndex, nearestNonNullBackward) else nearestNonNullBackward
        val entry = graphData?.getOrNull(finalIndex)
        val value = if(withBoxSelected.value == true) entry?.totalUsage else entry?.usage
        powerValue.value = PowerUIValue(value, selectedCostUnit.value!!, force)
        selectedIndex.value = finalIndex
        // The graph scrolls only when both the caller allows it and the snapshot asked for it, as
        // the back and forward steps do.
        if(useScroll && selectedSnapshot.value?.scroll == true) {
            graphState.setSelectedIndex(finalIndex, true)
        } else {
            graphState.setSelectedIndex(finalIndex, false)
        }
    }

    /**
     * The graph switches units before the display update that reads its data; force is true only
     * when the unit actually changed.
     */
    fun setCostUnit(costUnit: CostUnit) {
        selectionState = 2
        graphState.changeCostUnit(costUnit)
        val oldValue = selectedCostUnit.value
        selectedCostUnit.value = costUnit
        updateDisplay()
        updatePowerValue(force = oldValue != costUnit)
    }

    /**
     * Shows the last period of the new unit, with index 0 when the unit has no periods. It also
     * merges every meter's overview at that index, so each meter's consumptionOverviews must reach
     * that index.
     */
    fun setTimeUnit(timeUnit: TimeUnit) {
        selectionState = 3
        selectedTimeUnit.value = timeUnit

        val period = overviewsByUnit[timeUnit]
        val index = period?.lastIndex ?: 0
        graphState.setDataWithFilters(
            overviewsByUnit[timeUnit] ?: emptyList(),
            timeUnit,
            index
        )
        val resultRaw = meterDataByUnit.value?.get(timeUnit) ?: emptyList()
        val overview = resultRaw.firstOrNull()?.let {
            // kWh and price merge with interpolation and CO2 without it, the same split as in
            // toConsumptionOverview.
            resultRaw.drop(1).fold(it.consumptionOverviews[index]) { acc, result ->
                val overview = result.consumptionOverviews[index]
                acc.copy(
                    kWhGraphData = mergeGraphData(acc.kWhGraphData, overview.kWhGraphData, true),
                    priceGraphData = mergeGraphData(acc.priceGraphData, overview.priceGraphData, true),
                    pollutionGraphData = mergeGraphData(acc.pollutionGraphData, overview.pollutionGraphData, false)
                )
            }
        }
        if (overview != null) {
            consumptionOverview.value = overview
        }
        // The selection resets to the id that getCurrentIdFromTimeUnit gives for the new unit.
        selectedSnapshot.value = SelectedSnapshotData(getCurrentIdFromTimeUnit(timeUnit))

        // Copying listener into a local makes the null check and the call see the same object.
        val l = listener
        if(l != null) {
            // With a listener, the display update and the end of loading wait for the graph
            // animation's end callback.
            l.animateGraph(1f, 0f, 0) {
                updateDisplay()
                updatePowerValue(useScroll = false)
                loading.value = false
            }
        } else {
            updateDisplay()
            updatePowerValue(useScroll = false)
            loading.value = false
        }
    }

    init {
        // loading turns true on the main dispatcher before setup moves to the IO dispatcher.
        viewModelScope.launch {
            loading.value = true
            addressData.value = "Eksempelvej 7"
            withContext(Dispatchers.IO) {
                PowerSetupCoroutine(this@PowerConsumptionViewModel).run()
            }
        }
    }

    companion object {
        /**
         * Builds an overview from the graph's per-cost-unit groups: the time unit comes from the
         * first graph found (DAY if none), the date is now, and each unit's groups go through
         * mergeGroups; a missing unit gives an empty ConsumptionGraphData.
         */
        fun toConsumptionOverview(value: Map<CostUnit, Map<String, ConsumptionGraphData>>?): ConsumptionOverview? {
            return value?.let { data ->
                val timeUnit = data.values.firstOrNull()?.values?.firstOrNull()?.timeUnit ?: TimeUnit.DAY
                ConsumptionOverview(
                    timeUnit,
                    Date(),
                    0,
                    0,
                    null,
                    null,
                    data[CostUnit.KWH]?.values?.let { mergeGroups(it, true) } as ConsumptionGraphData? ?: ConsumptionGraphData(),
                    data[CostUnit.PRICE]?.values?.let { mergeGroups(it, true) } as ConsumptionGraphData? ?: ConsumptionGraphData(),
                    data[CostUnit.CO2]?.values?.let { mergeGroups(it, false) } as ConsumptionGraphData? ?: ConsumptionGraphData(),
                )
            }
        }

        /**
         * Adds two graphs entry by entry, matched by id. Example: data {a: 2} and target {a: 3, b:
         * 1} give a = 5, then b = 1 appended. A sum is null only when both sides are null. When
         * one graph is null, the other is returned unchanged, and two nulls give an empty graph.
         */
        fun mergeGraphData(
            target: ConsumptionGraphData?,
            data: ConsumptionGraphData?,
            interpolate: Boolean
        ): ConsumptionGraphData {
            if (target == null) {
                return data ?: ConsumptionGraphData()
            }
            if (data == null) {
                return target
            }

            val targetValues = target.entries.associateBy { it.id }
            // The result follows data's entries, then the entries found only in target.
            val mergedValues = data.entries.map { fromData ->
                val fromTarget = targetValues[fromData.id]
                if (fromTarget != null) {
                    fromData.copy(
                        fromData.id,
                        usage = if (fromData.usage == null && fromTarget.usage == null) null else (fromData.usage ?: 0.0) + (fromTarget.usage ?: 0.0),
                        boxUsage = if (fromData.boxUsage == null && fromTarget.boxUsage == null) null else (fromData.boxUsage ?: 0.0) + (fromTarget.boxUsage ?: 0.0)
                    )
                } else {
                    fromData
                }
            } + target.entries.filter { own -> data.entries.none { it.id == own.id } }
            // The other fields come from data; only the entries and the maximum, which is
            // recomputed from the merged totalUsage values, change.
            return data.copy(maxYRoundedValue = summarizeValues(4, mergedValues.map { it.totalUsage }, interpolate), entries = mergedValues)
        }
    }

    // The names the screen's binding reads (PowerConsumptionBindingImpl) for the members above.
    val changePercentage get() = usageDiffPercentLive
    val isIncrease get() = usageMoreThanSameTimeLive
    val isLoading get() = loadingLive
    val costUnit get() = costUnitLive
    val electricMeters get() = simpleMetersLive
    val meterCount get() = dayCount
    val address get() = addressView
    val metersExpanded get() = usageWithBoxToggleLive
    val boxToggleChecked get() = withBoxSelectedLive
    val periodTitle get() = overviewTextLive
    val dateLabel get() = costUnitLabel
    val timePeriod get() = graphController
    val timePeriodItems get() = sessionItemsLive
    val selectedTimePeriodIndex get() = indexDiff
    val showPrimaryScroll get() = boxEnabled

    /** The lists fade in and out when the selection moved because the cost unit changed. */
    val animateScrollSwitch get() = selectionState == 2

    /** The hidden cost unit tabs show while the graph is collapsed. */
    @JvmField val graphCollapsed = MutableLiveData(false)
    /**
     * The getter returns the same LiveData as graphCollapsed.
     */
    val showCostUnitTabs: LiveData<Boolean> get() = graphCollapsed

    /** The box switch: totals with or without the charging box's usage. */
    fun setNetEnabled(enabled: Boolean) {
        // Only stores the flag; updateDisplay and updatePowerValue read it the next time they run.
        withBoxSelected.value = enabled
    }

    /**
     * updateDisplay runs first, then updatePowerValue, which also moves the graph selection and
     * may scroll it.
     */
    fun mapAndLoadItemData() {
        updateDisplay()
        updatePowerValue()
    }

    /**
     * The screen's callbacks: the three position methods follow the selection cause, and
     * animateGraph calls onEnd when it finishes, which setTimeUnit relies on.
     */
    interface ViewCallback {
        fun onSnapshotSelected(position: Int)
        fun onTimeUnitChanged(position: Int)
        fun onGraphRefreshed(position: Int)
        fun animateGraph(from: Float, to: Float, duration: Long, onEnd: (() -> Unit)?)
        fun refresh()
    }

    /**
     * For states 0 and 2 no listener method is called.
     */
    private fun notifySelection(id: Int) {
        when(selectionState) {
            3 -> listener?.onTimeUnitChanged(id)
            4 -> listener?.onGraphRefreshed(id)
            5 -> listener?.onSnapshotSelected(id)
        }
    }
}

/** The consumption screen fills its graphs with ConsumptionGraphData only (PowerSetupCoroutine). */
@Suppress("UNCHECKED_CAST")
internal fun Map<CostUnit, Map<String, app.status.SessionGroup>>.asConsumptionGraphs() =
    this as Map<CostUnit, Map<String, ConsumptionGraphData>>
