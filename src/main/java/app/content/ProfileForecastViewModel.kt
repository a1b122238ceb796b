/*
 * Loads the day's power forecast, turns it into graph data and screen values, and exposes them as
 * LiveData. loadZoneForecast fetches the forecast through the repository, fills graphState and
 * preselects the latest price point that has already started. updateForecastValues and
 * updateSelectedSnapshot then derive the average, the next-minimum interval, the selected value
 * and the time label from the forecast, graphState and the price/CO2 mode. Graph taps, layoutReady
 * and setPriceMode all lead to updateSelectedSnapshot. Calls to activate and deactivate must be
 * paired so the zone observer is attached and later detached.
 */
package app.content

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.format.DateUtils
import androidx.arch.core.util.Function
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.analytics.Either
import app.camera.DispatchingObserver
import app.power.GetForecastCoroutine
import app.power.PowerRepository
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.power.model.GraphState
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.power.model.filterToday
import dk.ixvovo.bright.power.model.getForecast
import dk.ixvovo.bright.profile.model.Forecast
import dk.ixvovo.bright.profile.model.PowerUIValue
import dk.ixvovo.bright.profile.model.SelectedSnapshotData
import status.PowerForecastPoint
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.koin.core.component.inject
import util.LocaleUtils

class ProfileForecastViewModel : BaseViewModel() {

    private val context by inject<Context>()
    private val viewModel by inject<PowerRepository>()

    /**
     * This class only sets it to false, when a load ends after either success or failure.
     */
    val loading = MutableLiveData(false)
    val loadingState: LiveData<Boolean> = LocaleUtils.toMediatorLiveData(loading)

    private val errorText = MutableLiveData<String>()
    val errorTextState: LiveData<String> = errorText
    /**
     * Set to true only when the forecast fetch fails.
     */
    internal val hasError = MutableLiveData(false)
    val hasErrorState: LiveData<Boolean> = hasError

    /**
     * When false, loadZoneForecast keeps only today's hours before building the graph.
     */
    val showPrice = MutableLiveData(true)
    val showPriceState: LiveData<Boolean> = showPrice

    val forecast = MutableLiveData<Forecast>()
    /**
     * Chooses price or CO2 for every derived value; it starts as true, so price is shown first.
     */
    private val isPriceMode = MutableLiveData(true)
    val isPriceModeState: LiveData<Boolean> = isPriceMode

    val measureUnitLabel = LocaleUtils.mapLiveData(isPriceModeState, Function<Boolean, String> {
        if (it) context.getString(CostUnit.PRICE.measureResForecast)
        else context.getString(CostUnit.CO2.measureResForecast)
    })
    private val powerValue = MutableLiveData<PowerUIValue>()
    val powerValueState: LiveData<PowerUIValue> = powerValue
    private val nextMinInterval = MutableLiveData<String>()
    val nextMinIntervalState: LiveData<String> = nextMinInterval
    private val selectedSnapshot = MutableLiveData<SelectedSnapshotData>()
    val selectedSnapshotState: LiveData<SelectedSnapshotData> = selectedSnapshot
    private val graphPowerValue = MutableLiveData<PowerUIValue>()
    val graphPowerValueState: LiveData<PowerUIValue> = graphPowerValue
    private val graphTimestamp = MutableLiveData<Boolean>()
    val graphTimestampState: LiveData<Boolean> = graphTimestamp
    private val timeLabel = MutableLiveData<String>()
    val timeLabelState: LiveData<String> = timeLabel

    /**
     * A tap on the graph stores the point's id as text, then refreshes the selected value,
     * timestamp and label.
     */
    val graphState = GraphState(
            onIndexSelectedListener = {
                selectedSnapshot.value = SelectedSnapshotData(it.toString())
                updateSelectedSnapshot()
            }
    ).also {
        it.showAverageLine(true)
    }

    private val timeFormat = SimpleDateFormat(context.getString(R.string.power_selected_hour_pattern), LocaleUtils.getLocale(context))

    private val electricityZoneObserver = DispatchingObserver(this, 18)

    var currentZone: ElectricityZone? = null

    override fun activate() {
        super.activate()
        // observeForever is not bound to a lifecycle, so deactivate must remove this same observer
        // or it keeps receiving zone changes.
        viewModel.zone.observeForever(electricityZoneObserver)
    }

    override fun deactivate() {
        super.deactivate()
        viewModel.zone.removeObserver(electricityZoneObserver)
    }

    interface ReloadListener {
        fun onReload()
    }

    var listener: ReloadListener? = null

    suspend fun loadZoneForecast() {
        // The fetch and the data shaping run on the caller's dispatcher. Only the LiveData writes
        // and graph updates switch to Main, where setValue must run.
        when (val response = GetForecastCoroutine(viewModel, false)()) {
            is Either.Left -> withContext(Dispatchers.Main) {
                // On failure the error text and flag are set and loading ends; any forecast shown
                // earlier stays as it was.
                errorText.value = context.getString(R.string.power_forecast_profile_cell_error)
                hasError.value = true
                loading.value = false
            }
            is Either.Right -> {
                val forecastData = response.data
                val hours = if (showPriceState.value == false) forecastData.filterToday() else forecastData
                val result = getForecast(context, TimeUnit.DAY, hours)
                // The single page holds both the price and the CO2 series, so day and pageIndex
                // are both 0.
                val mapArray = listOf(mapOf(CostUnit.PRICE to result.priceGraphData, CostUnit.CO2 to result.pollutionGraphData))
                val day = mapArray.lastIndex
                // The current hour becomes the initial selected index, e.g. 14 at 14:20; a found
                // selectedId later replaces it through updateSelectedSnapshot.
                val hour = GregorianCalendar().get(Calendar.HOUR_OF_DAY)
                val now = Date()
                // Preselect the latest price point that has already started
                val selectedId = mapArray.getOrNull(day)?.get(CostUnit.PRICE)?.points
                        ?.lastOrNull { point -> point.date.let { it != null && it < now } }?.id
                // Example for selectedId: with points dated 10:00, 11:00 and 12:00 and the time
                // now 11:30, the 11:00 point wins. Points with no date are skipped, and if none
                // has started, selectedId stays null and the hour index stays in place.
                withContext(Dispatchers.Main) {
                    forecast.value = result
                    graphState.setData(
                            data = mapArray,
                            timeUnit = TimeUnit.DAY,
                            pageIndex = mapArray.lastIndex,
                            selectedIndex = hour
                    )
                    // Fits the axis maximum to page 0 in the current unit.
                    graphState.updateMaxAxis(day, currentCostUnit)
                    if (selectedId != null) {
                        selectedSnapshot.value = SelectedSnapshotData(selectedId)
                        updateSelectedSnapshot()
                    }
                    updateForecastValues()
                    loading.value = false
                }
            }
        }
    }

    /**
     * A null mode counts as CO2, since only an explicit true selects price.
     */
    val currentCostUnit: CostUnit
        get() = if (isPriceModeState.value == true) {
            CostUnit.PRICE
        } else {
            CostUnit.CO2
        }

    /**
     * Reads the stored forecast and the mode; with no forecast yet, both the average and the
     * interval become null. The average always fades in.
     */
    private fun updateForecastValues() {
        val forecastData = forecast.value
        val isPrice = isPriceModeState.value == true
        val value = if (isPrice) {
            forecastData?.avgCostPrice
        } else {
            forecastData?.avgCostPollution
        }
        powerValue.value = PowerUIValue(value, currentCostUnit, shouldFade = true)

        val intervalCost = if (isPrice) {
            forecastData?.nextMinPriceCostInterval
        } else {
            forecastData?.nextMinPollutionCostInterval
        }
        nextMinInterval.value = intervalCost
    }

    /**
     * updateTimeFilter is passed on as shouldFade. An id with no matching point gives null value,
     * timestamp and label.
     */
    private fun updateSelectedSnapshot(updateTimeFilter: Boolean = false) {
        // Only PowerForecastPoint items take part; with no graph data, points is null and the
        // selected index falls to 0.
        val points = graphState.data?.items?.filterIsInstance<PowerForecastPoint>()

        val selectedId = selectedSnapshotState.value?.id
        val selected = points?.find { it.id == selectedId }
        graphPowerValue.value = PowerUIValue(
                value = selected?.value,
                costUnit = currentCostUnit,
                shouldFade = updateTimeFilter
        )
        graphTimestamp.value = selected?.flag

        // Any start date that is not today, past or future, gets the tomorrow text.
        val timeStatusRes = selected?.startDate?.let { date ->
            when {
                DateUtils.isToday(date.time) ->
                    R.string.power_forecast_today_period
                else ->
                    R.string.power_forecast_tomorrow_period
            }
        }

        val startDate = selected?.startDate
        val endDate = selected?.endTime

        // Example: a point from 14:00 to 15:00 today fills the today string with both times
        // formatted by timeFormat; a missing start or end gives null.
        timeLabel.value = when {
            startDate != null && endDate != null && timeStatusRes != null ->
                context.getString(
                        timeStatusRes,
                        timeFormat.format(startDate),
                        timeFormat.format(endDate)
                )
            else -> null
        }

        // No match makes indexOfFirst return -1, which falls back to index 0.
        val selectedIndex = points
                ?.indexOfFirst { it.id == selectedId }
                ?.takeIf { it >= 0 }
                ?: 0

        // The graph scrolls to the selection only when the snapshot's scroll is true.
        graphState.setSelectedIndex(
                selectedIndex = selectedIndex,
                scroll = selectedSnapshotState.value?.scroll == true
        )
    }

    fun currentCostUnit() = currentCostUnit

    /** The forecast graph's two pagers show this model's graph. */
    fun addGraphPagers(graph: app.databinding.GraphPagerBinding) =
        graphState.registerViewPagers(graph.graphViewPagerA, graph.graphViewPagerB)

    /** Whether the graph's selected hour was shown anew after the screen's first layout. */
    private var shownAfterLayout = false

    /**
     * The screen laid out: the graph's selected hour is shown anew, once, after the layout pass. Inside the pass the
     * graph's request to lay out again would be lost, and the screen's content would keep its first sizes.
     */
    fun layoutReady() {
        // The flag is never reset, so only the first call on this view model posts a refresh.
        if (shownAfterLayout) return
        shownAfterLayout = true
        Handler(Looper.getMainLooper()).post { updateSelectedSnapshot() }
    }

    fun setPriceMode(isPriceSelected: Boolean) {
        // The old mode is read before the write so the graph value fades only on a real switch:
        // price to CO2 fades, price to price does not.
        val wasPriceMode = isPriceModeState.value
        // Written first, since every step below reads currentCostUnit.
        isPriceMode.value = isPriceSelected
        graphState.changeCostUnit(if (isPriceSelected) CostUnit.PRICE else CostUnit.CO2)
        graphState.updateMaxAxis(0, currentCostUnit)
        updateForecastValues()
        updateSelectedSnapshot(updateTimeFilter = wasPriceMode != isPriceSelected)
    }

}
