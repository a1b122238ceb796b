/*
 * Holds the state of a power forecast screen: a graph of price or CO2 forecasts, a summary of the
 * selected period, and a list of session rows. A zone emission from the shared repository starts
 * refresh. refresh clears the old state and runs forecastSetup on the IO dispatcher.
 * changeTimeUnit loads a unit's forecasts into graphData and picks the current period, then
 * updateSummary fills the summary and rows and updateSelection resolves the selected point. Graph
 * scrolls, taps, arrows and row callbacks each record a SelectionMode and a snapshot id before
 * calling updateSelection. notifyListener and updateMaxAxis later read that mode to choose a
 * callback and a delay.
 */
package app.power

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.consumption.ConsumptionTimePeriodItem
import app.consumption.formatTimeUnitLabel
import app.di.ValueCallback
import app.listeners.ReceiptClickListener
import app.listeners.StopClickListener
import app.status.GraphPoint
import app.status.OnIndexSelectedListener
import androidx.lifecycle.map
import androidx.lifecycle.distinctUntilChanged as toLiveData
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.power.model.GraphState
import dk.ixvovo.bright.power.model.SessionItem
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.power.model.getCurrentIdFromTimeUnit
import dk.ixvovo.bright.profile.model.Forecast
import dk.ixvovo.bright.profile.model.PowerUIValue
import dk.ixvovo.bright.profile.model.SelectedSnapshotData
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.core.component.inject

class PowerForecastViewModel : BaseViewModel() {
    /**
     * Injected lazily through Koin; used only for string and drawable lookups.
     */
    val appContext: Context by inject()
    val sharedViewModel: PowerRepository by inject()

    val isLoading = MutableLiveData<Boolean>()
    /**
     * toLiveData is the aliased distinctUntilChanged, so observers see only real changes of the
     * loading flag.
     */
    val isLoadingLive = isLoading.toLiveData()
    /** The zone settings button: the zone can be changed while no forecast is loading. */
    val settingsEnabled = isLoading.map { it != true }
    private val errorMessage = MutableLiveData<String?>()
    val errorMessageLive = errorMessage
    val hasData = MutableLiveData<Boolean>(false)
    val hasDataLive = hasData
    private val averageLineEnabled = MutableLiveData<Boolean>(false)
    val averageLineEnabledLive = averageLineEnabled
    private val zoomLevel = MutableLiveData<Float>(0f)
    val zoomLevelLive = zoomLevel
    internal val titleText = MutableLiveData<String?>()
    val titleTextLive = titleText
    internal val icon = MutableLiveData<Drawable?>()
    val iconLive = icon
    private val scaleFactor = MutableLiveData<Float>(1f)
    val scaleFactorLive = scaleFactor
    private val measureLoaded = MutableLiveData<Boolean>()
    val measureLoadedLive = measureLoaded.toLiveData()
    /**
     * Indexed by the current time unit and then by selectedPosition; a unit with no entry reads as
     * null in updateSummary and as an empty list in changeTimeUnit.
     */
    var forecastsByUnit = emptyMap<TimeUnit, List<Forecast>>()
    val timeUnit = MutableLiveData<TimeUnit>(TimeUnit.DAY)
    private val isPriceSelected = MutableLiveData<Boolean>(true)
    val isPriceSelectedLive = isPriceSelected
    /**
     * The mapped boolean is ignored; costUnit re-reads the same LiveData, which already holds the
     * new value when map emits.
     */
    val measureLabel = isPriceSelected.map { appContext.getString(costUnit.measureResForecast) }
    private val selectedForecast = MutableLiveData<Forecast?>()
    private val powerValue = MutableLiveData<PowerUIValue?>()
    val powerValueLive = powerValue
    private val nextMinCostInterval = MutableLiveData<String?>()
    val nextMinCostIntervalLive = nextMinCostInterval
    private val minCostText = MutableLiveData<String?>("")
    val minCostTextLive = minCostText
    private val sessionItems = MutableLiveData<List<SessionItem>?>(emptyList())
    val sessionItemsLive = sessionItems
    /**
     * Decides which adapter forwards row clicks: the main adapter only when this is false, the
     * secondary one only when it is true.
     */
    val isForecastMode = ObservableBoolean(true)
    val adapter = PowerSessionAdapter { index ->
        if (!isForecastMode.get()) {
            notifyListener(index)
        }
    }.apply { setHasStableIds(true) }
    val secondaryGraphAdapter = PowerSessionAdapter { index ->
        if (isForecastMode.get()) {
            notifyListener(index)
        }
    }.apply { setHasStableIds(true) }
    private val selectedSnapshot = MutableLiveData<SelectedSnapshotData?>()
    val selectedSnapshotLive = selectedSnapshot
    private val selectedIndex = MutableLiveData<Int?>(null)
    val selectedIndexLive = selectedIndex
    private val powerUiValue = MutableLiveData<PowerUIValue?>()
    val powerUiValueLive = powerUiValue
    private val forecastFlag = MutableLiveData<Boolean?>()
    val forecastFlagLive = forecastFlag
    private val detailText = MutableLiveData<String?>()
    val detailTextLive = detailText.toLiveData()
    val canGoBack = ObservableBoolean()
    val canGoForward = ObservableBoolean()
    val selectedPosition = ObservableInt()
    /**
     * Runs when the graph's visible index changes. The arrow flags are recomputed each time, so
     * with 12 items, index 11 disables forward and index 0 disables back.
     */
    private val onIndexSelectChange: (Int) -> Unit = { index ->
        selectedPosition.set(index)
        canGoBack.set(index > 0)
        canGoForward.set(index < graphData.graphAdapter.itemCount - 1)
        updateMaxAxis(index)

        if (costUnitHasChanged || timeUnitHasChanged) {
            // The flags are consumed by the first index change after a cost or time unit change.
            // Later scrolls skip this block, so selectedForecast is refreshed here only once per
            // unit change.
            hasChanged = costUnitHasChanged
            costUnitHasChanged = false
            timeUnitHasChanged = false
            selectionMode = SelectionMode.SCROLL

            // selectedPosition was set at the top of this lambda, so the forecast matches the new
            // index.
            val forecast = forecastsByUnit[timeUnit.value]
            selectedForecast.value = forecast?.get(selectedPosition.get())
            updateSummary(false)

            updateSelection(false, false)
        }
    }

    val dateLabel = ObservableField<String>()

    /**
     * Graph taps store the tapped index, as text, as the snapshot id. updateSelection looks that
     * id up among the points' ids and uses the last point with a value when none matches.
     */
    private val graphData = GraphState(onIndexSelectChange, selectedPosition, object : OnIndexSelectedListener {
        override fun onIndexSelected(index: Int) {
            selectionMode = SelectionMode.MANUAL
            selectedSnapshot.value = SelectedSnapshotData(index.toString())

            updateSelection(false, false)
        }
    }).apply {
        showAverageLine(true)
    }
    /**
     * Connects the period arrows' enabled flags and the date label to the period control, so they
     * change as this class updates them.
     */
    val graphController = ConsumptionTimePeriodItem(
        StopClickListener(this, 4),
        ReceiptClickListener(this, 5),
        canGoBack,
        canGoForward,
        dateLabel,
    )

    // What caused the latest change of the selected graph index; null until the first change.
    private enum class SelectionMode {
        COST_UNIT, TIME_UNIT, SCROLL, MANUAL
    }

    /**
     * Set only in onIndexSelectChange: true when the consumed change came from the cost unit,
     * false when it came from the time unit.
     */
    private var hasChanged = false

    /** The lists fade in and out when the selection moved because the cost unit changed. */
    val animateLists: Boolean get() = hasChanged

    /** The forecast's tab rows keep fixed tabs; nothing on this screen hides them. */
    val hideTabs = MutableLiveData(false)

    val graphState: GraphState get() = graphData
    /**
     * Set by onCostUnitChanged (only on a real change) and changeTimeUnit (always), and cleared
     * together by the next index change.
     */
    private var costUnitHasChanged = false
    private var timeUnitHasChanged = false
    private var selectionMode: SelectionMode? = null
    /**
     * Optional. When null, changeTimeUnit finishes at once instead of waiting for animateScale's
     * end callback.
     */
    var listener: Callbacks? = null
    internal var electricityZone: ElectricityZone? = null
    /**
     * Holds the pending max-axis update, so only the latest one survives.
     */
    private var updateJob: Job? = null

    /**
     * Zoom level applied when the average line is switched back on.
     */
    var restoreValue = 0f

    private val costUnit: CostUnit
        get() = if (isPriceSelectedLive.value == true) CostUnit.PRICE else CostUnit.CO2

    /**
     * Each emission, null included, replaces the title and icon and starts a new refresh.
     */
    private val electricityZoneObserver = Observer<ElectricityZone?> { zone ->
        electricityZone = zone
        // The settings row shows the zone's name and map.
        titleText.value = zone?.let { appContext.getString(it.stringRes) }
        icon.value = zone?.let { androidx.core.content.ContextCompat.getDrawable(appContext, it.drawableRes) }

        viewModelScope.launch {
            refresh()
        }
    }

    override fun activate() {
        super.activate()

        // observeForever is not bound to a lifecycle, so deactivate must remove the observer. If
        // the zone already holds a value, it is delivered on registration and starts a refresh.
        sharedViewModel.zone.observeForever(electricityZoneObserver)
    }

    override fun deactivate() {
        super.deactivate()

        sharedViewModel.zone.removeObserver(electricityZoneObserver)
    }

    /**
     * Implemented by the screen. This class calls animateScale from changeTimeUnit and the three
     * index callbacks from notifyListener.
     */
    interface Callbacks {
        fun onHide()
        fun onShow()
        fun onReset()
        fun onItemSelected(index: Int)
        fun animateScale(from: Float, to: Float, duration: Long, onEnd: (() -> Unit)?)
        fun onSelectionChanged(index: Int)
        fun onIndexChanged(index: Int)
    }

    /**
     * Turning the line off resets zoom to 0, and turning it on restores restoreValue.
     */
    // The period arrows (graphController): select the graph item before or after the current one.
    fun selectPrevious() = selectRelative(-1)

    fun selectNext() = selectRelative(1)

    /**
     * Steps over graph points only. A step past either end, such as -1 from position 0, finds no
     * item and returns without changing the selection.
     */
    private fun selectRelative(step: Int) {
        val item = graphData.data?.items?.filterIsInstance<GraphPoint>()?.getOrNull(selectedPosition.get() + step) ?: return
        selectionMode = SelectionMode.MANUAL
        selectedSnapshot.value = SelectedSnapshotData(item.id)
        updateSelection(false, false)
    }

    /**
     * averageLineEnabled starts false, so the first call turns the line on and applies
     * restoreValue.
     */
    fun toggleAverageLine() {
        val enabled = averageLineEnabledLive.value == true
        if (enabled) {
            averageLineEnabled.value = false
            zoomLevel.value = 0f
        } else {
            averageLineEnabled.value = true
            zoomLevel.value = restoreValue
        }
    }

    fun onCostUnitChanged(isPriceSelected: Boolean) {
        // The mode is set even when the unit is unchanged, which keeps notifyListener silent and
        // gives updateMaxAxis no delay.
        selectionMode = SelectionMode.COST_UNIT
        val previousValue = isPriceSelectedLive.value
        this.isPriceSelected.value = isPriceSelected
        if (previousValue != isPriceSelected) costUnitHasChanged = true

        graphData.changeCostUnit(costUnit)
        updateMaxAxis(selectedPosition.get())

        // The changed flag travels into PowerUIValue for both the summary and the selected value.
        updateSummary(previousValue != isPriceSelected)
        updateSelection(previousValue != isPriceSelected, false)
    }

    suspend fun refresh() {
        // Loading stays true, and settingsEnabled false, until changeTimeUnit's completion clears
        // it.
        isLoading.value = true

        errorMessage.value = null
        hasData.value = false

        withContext(Dispatchers.IO) {
            forecastSetup()
        }
    }

    private fun updateMaxAxis(position: Int) {
        // Debounces axis rescaling: two scrolls within 250 ms cancel the first job, so only the
        // last position is applied. costUnit is read when the delay ends, not when it is
        // scheduled.
        val duration = when (selectionMode) {
            SelectionMode.TIME_UNIT -> 400L
            SelectionMode.SCROLL -> 250L
            else -> 0L
        }

        updateJob?.cancel()
        updateJob = viewModelScope.launch {
            delay(duration)
            graphData.updateMaxAxis(position, costUnit)
        }
    }

    /**
     * Reads the selected forecast, the time unit and the price flag at call time, so it must
     * follow any change to them.
     */
    fun updateSummary(isOnCostUnitChanged: Boolean) {
        val isPriceSelected = isPriceSelectedLive.value == true
        val forecast = selectedForecast.value
        val timeUnit = timeUnit.value
        val value = if (isPriceSelected) forecast?.avgCostPrice else forecast?.avgCostPollution
        powerValue.value = PowerUIValue(value, costUnit, isOnCostUnitChanged)

        nextMinCostInterval.value = if (isPriceSelected) forecast?.nextMinPriceCostInterval else forecast?.nextMinPollutionCostInterval

        // DAY uses the hourly text, MONTH the daily and YEAR the monthly; any other unit throws
        // IllegalStateException.
        val resId = when (timeUnit) {
            TimeUnit.DAY -> if (isPriceSelected) {
                R.string.power_forecast_min_price_hour
            } else {
                R.string.power_forecast_min_pollution_hour
            }

            TimeUnit.MONTH -> if (isPriceSelected) {
                R.string.power_forecast_min_price_day
            } else {
                R.string.power_forecast_min_pollution_day
            }

            TimeUnit.YEAR -> if (isPriceSelected) {
                R.string.power_forecast_min_price_month
            } else {
                R.string.power_forecast_min_pollution_month
            }

            else -> error("Unknown TimeUnit: $timeUnit is selected")
        }
        minCostText.value = appContext.getString(resId)

        // Rows are built only for graph points that have an amount, so row positions can differ
        // from graph positions.
        sessionItems.value = graphData.data?.items?.filterIsInstance<GraphPoint>()?.mapNotNull {
            it.amount?.run {
                SessionItem(
                    it.id,
                    it.label,
                    costUnit.parseValueAsString(this),
                    appContext.getString(if (isPriceSelected) CostUnit.PRICE.measureResForecast else CostUnit.CO2.measureResForecast),
                    object : ValueCallback {
                        // A tapped row selects by the point's id, in the same way as a graph tap.
                        override fun onValue(value: String) {
                            selectionMode = SelectionMode.MANUAL
                            selectedSnapshot.value = SelectedSnapshotData(value)
                            updateSelection(false, false)
                        }
                    }
                )
            }
        }

        // With no forecast or first date at selectedPosition, the previous label stays.
        forecastsByUnit[timeUnit]?.getOrNull(selectedPosition.get())?.firstDate?.let { date ->
            dateLabel.set(formatTimeUnitLabel(appContext, date, timeUnit))
        }
    }

    fun changeTimeUnit(timeUnit: TimeUnit) {
        selectionMode = SelectionMode.TIME_UNIT
        val oldValue = this.timeUnit.value
        this.timeUnit.value = timeUnit
        timeUnitHasChanged = true

        // Each forecast becomes one graph page holding both its price and CO2 series.
        val forecasts = forecastsByUnit[timeUnit] ?: emptyList()
        val list = forecasts.map {
            mapOf(
                CostUnit.PRICE to it.priceGraphData,
                CostUnit.CO2 to it.pollutionGraphData,
            )
        }

        val now = Date()
        // Picks the last forecast whose final price point is not in the future. With final dates
        // of yesterday, earlier today and tomorrow, index is 1; with none, -1 becomes 0.
        val index = list.indexOfLast { map ->
            val cost = map[CostUnit.PRICE]
            cost?.items?.lastOrNull()?.date?.let { it <= now } == true
        }.let { if (it == -1) 0 else it }

        // Only a switch to a different unit is animated.
        graphData.setData(list, timeUnit, index, animated = oldValue != timeUnit)
        selectedForecast.value = forecasts.getOrNull(index)

        selectedSnapshot.value = SelectedSnapshotData(getCurrentIdFromTimeUnit(timeUnit))

        // animateScale returns Unit, so the run block executes only when no listener is set.
        // Otherwise summary, selection and loading wait for the end callback.
        listener?.animateScale(1f, 0f, 0L) {
            updateSummary(false)
            updateSelection(false, true)

            isLoading.value = false
        } ?: run {
            updateSummary(false)
            updateSelection(false, true)

            isLoading.value = false
        }
    }

    /**
     * Called from adapter clicks; a cost unit change or no recorded mode sends nothing.
     */
    private fun notifyListener(position: Int) {
        when (selectionMode) {
            SelectionMode.TIME_UNIT -> listener?.onItemSelected(position)
            SelectionMode.SCROLL -> listener?.onSelectionChanged(position)
            SelectionMode.MANUAL -> listener?.onIndexChanged(position)
            SelectionMode.COST_UNIT, null -> Unit
        }
    }

    /**
     * Resolves the snapshot id to a graph point, updates the selected value, detail text and flag,
     * then moves the graph selection.
     */
    private fun updateSelection(isOnCostUnitChanged: Boolean, isOnIndexChanged: Boolean) {
        val items = graphData.data?.items?.filterIsInstance<GraphPoint>()
        val firstDateId = selectedSnapshot.value?.id

        // Missing graph data makes all three indexes 0.
        val firstDateIndex = (items?.indexOfFirst { it.id == firstDateId } ?: 0)
        val firstValueIndex = (items?.indexOfFirst { it.amount != null } ?: 0)
        val lastValueIndex = (items?.indexOfLast { it.amount != null } ?: 0)

        // Keep the selection within the items that have a value
        val index = if (firstDateIndex == -1) lastValueIndex else (firstDateIndex).coerceIn(firstValueIndex..lastValueIndex)

        val item = items?.getOrNull(index)
        powerUiValue.value = PowerUIValue(item?.amount, costUnit, isOnCostUnitChanged)
        detailText.value = item?.label
        forecastFlag.value = item?.flag

        // This looks up the id in the rows, which leave out points without values, so it can
        // differ from the graph index; an unknown id gives row 0.
        val value = sessionItems.value?.indexOfFirst { it.id == firstDateId }?.takeIf { it != -1 } ?: 0
        selectedIndex.value = value

        // changeTimeUnit passes true here, so a unit change never asks the graph to scroll, even
        // when the snapshot requests it.
        val isRequestedScroll = !isOnIndexChanged && selectedSnapshot.value?.scroll == true
        graphData.setSelectedIndex(index, isRequestedScroll)
    }
}
