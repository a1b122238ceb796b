/*
 * Drives the consumption screen by turning the charging sessions held by the consumption manager
 * into period graphs, per-filter totals, a kWh, price or CO2 total and a list of session rows. The
 * chosen time period selects one list of periods, which is loaded into whichever of the pager's
 * two graph adapters is hidden before the pager flips to it. Moving between pages calls
 * onPositionChanged, which rebuilds rows through updateSessions and publishes them through
 * refreshItems into the bindable items list. Filter picks and the home/network toggle take the
 * same path and also push their state into both graph adapters. Observers registered in init must
 * be removed in onCleared, and those registered in activate must be removed in deactivate.
 */
package app.consumption

import util.getDefaultLocale
import android.animation.ValueAnimator
import android.content.Context
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.CleverMiniData
import dk.ixvovo.bright.consumption.model.ConsumptionDetailsData
import dk.ixvovo.bright.consumption.model.ConsumptionSession
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import dk.ixvovo.bright.consumption.model.DateState
import dk.ixvovo.bright.consumption.model.FilterItem
import dk.ixvovo.bright.consumption.model.SessionPaymentOption
import dk.ixvovo.bright.consumption.model.SessionPeriod
import dk.ixvovo.bright.consumption.model.SessionValueType
import dk.ixvovo.bright.consumption.model.TimePeriod
import dk.ixvovo.bright.consumption.model.getSustainabilityData
import dk.ixvovo.bright.consumption.model.isMajorityChargedDuringNight
import dk.ixvovo.bright.consumption.model.meterValueToString
import dk.ixvovo.bright.payment_options.model.asPollutionString
import dk.ixvovo.bright.payment_options.model.asPriceString
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.profile.model.PowerUIValue
import app.map.ui.observeChanges
import app.location.MapRepository
import app.carselect.CarSelectionViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import logging.AppLogger
import dialog.BaseViewModel
import app.content.ProfileManager
import app.config.RemoteConfigManager
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import kotlin.math.roundToInt

class ConsumptionViewModel(
) : BaseViewModel() {
    /**
     * Each dependency is resolved lazily on first access; appContext is already read during
     * construction by several field initialisers below.
     */
    private val subscriptionRepository: ProfileManager by inject()
    val appContext: Context by inject()
    val chargerRepository: MapRepository by inject()
    val powerRepository: ConsumptionManager by inject()
    internal val preferences: RemoteConfigManager by inject()
    private val featureToggles: FeatureFlagManager by inject()

    /**
     * Set from the feature flag when the view model is built; updateSessions reads it to choose
     * the date pattern and the row design.
     */
    val isFeatureEnabled = ObservableBoolean(
        featureToggles.isEnabled(FeatureFlagDefaults.NEW_SESSION_DESIGN)
    )

    val costUnit = ObservableField(CostUnit.KWH)
    val unitLabel = ObservableField(appContext.getString(CostUnit.KWH.measureResConsumption))
    val filterState = ConsumptionAdapter()

    val loading = ObservableBoolean()
    /**
     * Holds the text of the animated total; updateSessions also parses it back as the starting
     * value of the next animation.
     */
    val totalValueText = ObservableField("0")
    val totalValue = ObservableField(PowerUIValue(0.0, CostUnit.KWH, false))
    /**
     * The screen binds to this list, and only refreshItems replaces it.
     */
    val items = ObservableField<List<DiffableItem>>(emptyList())
    val isEmpty = ObservableBoolean(false)
    /** Whether the redesigned screen's header shows prices; its two labels switch it. */
    val showPrices = ObservableBoolean(false)
    val sessionsHeader = ObservableField("")
    val locationLabel = ObservableField(appContext.getString(R.string.consumption_at_home))
    val onNetwork = ObservableBoolean(true)
    val vendorIconRes = ObservableField<Int>()
    val sustainable = ObservableBoolean()
    val unsustainable = ObservableBoolean()
    val nightCharged = ObservableBoolean(true)

    @JvmField val showChart = ObservableBoolean(false)
    fun getShowChart(): ObservableBoolean = showChart
    val periodLabel = ObservableField(appContext.getString(R.string.consumption_this_month).lowercase())
    val valueLabel = ObservableField("")

    val secondaryLabel = ObservableField("")
    val unitText = ObservableField("")

    /**
     * Starts from the same flag as isFeatureEnabled; when true, token sessions are matched to
     * filters by subscription id instead of product id.
     */
    val useSubscriptionFilter = ObservableBoolean(featureToggles.isEnabled(FeatureFlagDefaults.NEW_SESSION_DESIGN))

    /**
     * Set in updateSessions: null when the page has no period, otherwise whether any session there
     * has a positive price.
     */
    val hasPrices = MutableLiveData<Boolean>()

    val isLoadingMore = ObservableBoolean(false)
    val isRefreshing = ObservableBoolean(false)

    /** True while at least one loaded session was charged at home. */
    val hasHomeSessions = ObservableBoolean(false)

    /** The garage, read for car names when the filters are split per subscription. */
    val carRepositoryLazy: Lazy<CarSelectionViewModel> = inject()

    /** Allowance texts for the small home subscription, filled when sessions load. */
    val cleverMiniMonth = ObservableField<String>()
    val cleverMiniMessage = ObservableField<String>()
    val cleverMiniExtraKwh = ObservableField<String>()
    val cleverMiniPrice = ObservableField<String>()


    var lastProductId: String? = null
    /**
     * The date last in view, together with the period length it was chosen under;
     * onPositionChanged keeps or replaces it, and the period observer reopens the pager at it, or
     * at now when it is null.
     */
    var selectedDate: DateState? = null

    var sessionListener: SessionListener? = null
    var detailsListener: DetailsListener? = null

    /**
     * Shares totalValueText, onNetwork and useSubscriptionFilter with this view model, so the
     * summary row sees their changes directly; picks come back through onFiltersSelected.
     */
    val filterSummary = ConsumptionFilterListItem(totalValueText, onNetwork, useSubscriptionFilter, ::onFiltersSelected)

    /**
     * Set only by onPositionChanged; the navigation item reads them both to enable its arrows and,
     * inside its lambdas, to ignore a press.
     */
    val canGoPrevious = ObservableBoolean(false)
    val canGoNext = ObservableBoolean(false)

    val periodTitle = ObservableField<String>()
    val valueType = ObservableField(SessionValueType.KWH)
    val timePeriod = ObservableField<TimePeriod>()
    val timePeriodPicker = ConsumptionTimePeriodMenuItem(timePeriod)
    val navigation = ConsumptionTimePeriodItem(
        // A button moves only while it is enabled (a neighbour exists).
        { if (canGoPrevious.get()) onPositionChanged(currentPosition.get() - 1) },
        { if (canGoNext.get()) onPositionChanged(currentPosition.get() + 1) },
        canGoPrevious,
        canGoNext,
        periodTitle
    )
    /**
     * Evaluated once during construction; timePeriod is still empty at that point, so the period
     * falls back to WEEK and the day pattern is used, and nothing in this class updates the text
     * afterwards.
     */
    val currentDate = ObservableField(
        run {
            val context = appContext
            val date = Date()
            val period = timePeriod.get() ?: TimePeriod.WEEK
            val locale = context.getDefaultLocale()
            val pattern = when (period) {
                TimePeriod.WEEK -> context.getString(R.string.power_selected_day_pattern)
                TimePeriod.MONTH -> context.getString(R.string.power_selected_day_pattern)
                TimePeriod.QUARTER -> context.getString(R.string.power_selected_month_pattern)
                TimePeriod.YEAR -> context.getString(R.string.power_selected_month_pattern)
            }
            SimpleDateFormat(pattern, locale).format(date.time).capitalize(locale)
        }
    )
    val currentPosition = ObservableInt()
    /**
     * Runs on every page change: it updates the arrows (with 5 pages, position 4 disables next),
     * rebuilds the rows synchronously, then cancels any earlier load job so that only the newest
     * position's job goes on; swiping quickly from 2 to 3 to 4 leaves just the job for 4 running.
     */
    val onPositionChanged: (Int) -> Unit = { position ->
        currentPosition.set(position)
        canGoPrevious.set(position > 0)
        canGoNext.set(position < pagerAdapter.currentItems().itemCount - 1)
        updateSessions(position, !onNetwork.get())
        loadJob?.cancel()
        loadJob = viewModelScope.launch {
            // refreshItems runs in the same job, after this call returns.
            UpdateMaxAxisCoroutine(this@ConsumptionViewModel, position).invoke(this)
            refreshItems()
        }
        val period = currentPeriods.getOrNull(position)
        if (period != null) {
            // In both branches the stored period length becomes currentTimePeriod; when the
            // remembered date does not qualify, the page's getFirstSundayOfPeriod() value replaces
            // it.
            val state = selectedDate
            // Keep the remembered date if the period length changed or the date lies in this period
            selectedDate = if (state != null && (state.timePeriod != currentTimePeriod ||
                        state.isDateInTheSameTimePeriod(period.getFirstSundayOfPeriod()))
            ) {
                DateState(state.date, currentTimePeriod)
            } else {
                DateState(period.getFirstSundayOfPeriod(), currentTimePeriod)
            }
        }
    }
    /**
     * Declared after onPositionChanged because it is given that lambda; the lambda reads
     * pagerAdapter only when it is called, so the forward reference works.
     */
    val pagerAdapter = ConsumptionTimePeriodGraphItem(onPositionChanged, currentPosition)

    /**
     * The running animation of the total, kept so that the next update can cancel it before
     * starting a new one.
     */
    var valueAnimator: ValueAnimator? = null
    /**
     * The job started by the latest page change; the next page change cancels it.
     */
    var loadJob: Job? = null
    /**
     * 250 ms normally and 600 ms when the period length switches; only the timePeriod observer
     * sets it.
     */
    var animationDuration = 250L

    val sessionSorter = DiffDelegateItem

    val headerState = ConsumptionSessionHeaderItem(sessionsHeader)

    /**
     * Rows built by the last updateSessions call; refreshItems appends them after the fixed header
     * items.
     */
    var sessionItems: List<ConsumptionSessionItem> = emptyList()

    /**
     * The period length whose lists are in currentPeriods; it starts from the repository's value
     * and only the timePeriod observer changes it.
     */
    var currentTimePeriod: TimePeriod = powerRepository.timePeriod

    /**
     * Periods shown by the pager, indexed by page position; getOrNull lookups turn an out-of-range
     * position into null.
     */
    var currentPeriods: List<SessionPeriod> = emptyList()

    /**
     * Filters last picked; an empty list means there is no explicit choice, and updateSessions
     * then matches sessions against every filter.
     */
    var selectedFilters: List<FilterItem> = emptyList()

    /**
     * While false, the onNetwork observer in init ignores changes, so the field can be set without
     * rebuilding rows or graphs.
     */
    var observersEnabled: Boolean = true

    private val periodsObserver: Observer<Any?>

    init {
        // Fires when a period length is chosen, or when periodsObserver re-notifies after new
        // data; it maps the length to the repository's list, loads that list into the hidden graph
        // adapter and flips the pager to it.
        timePeriod.observeChanges {
            val selectedPeriod = it.get()
            if (selectedPeriod != null) {
                val periods = when (selectedPeriod) {
                    TimePeriod.WEEK -> powerRepository.weekPeriods
                    TimePeriod.MONTH -> powerRepository.monthPeriods
                    TimePeriod.QUARTER -> powerRepository.quarterPeriods
                    TimePeriod.YEAR -> powerRepository.yearPeriods
                }
                // A real change of length gets the slower 600 ms transition, while a data refresh
                // with the same length keeps 250 ms.
                animationDuration = if (selectedPeriod != currentTimePeriod) 600L else 250L
                currentPeriods = periods
                currentTimePeriod = selectedPeriod

                // Compared with the period of the adapter still on screen, before the swap below:
                // true when the new length's ordinal is higher.
                pagerAdapter.periodIncreased.set(
                    selectedPeriod.ordinal > pagerAdapter.currentItems().period.ordinal
                )
                pagerAdapter.animateChange.set(true)
                // Load the new periods into the hidden page and flip to it
                val showFirst = pagerAdapter.isPrimaryActive.get()
                // When the primary page is showing, the secondary one is filled, and the reverse;
                // the two active flags are always set to opposite values.
                val adapter = if (showFirst) pagerAdapter.secondaryItems else pagerAdapter.primaryItems
                pagerAdapter.isPrimaryActive.set(!showFirst)
                pagerAdapter.isSecondaryActive.set(showFirst)
                adapter.period = selectedPeriod
                adapter.sessions = periods
                adapter.notifyDataSetChanged()

                // currentPeriods and currentTimePeriod are already set above; the pager moves to
                // the index found for the remembered date, or for the present moment when none is
                // stored.
                pagerAdapter.onPageChangeCallback(findSessionIndex(periods, selectedDate?.date ?: Date()))
                refreshItems()
            }
        }

        onNetwork.observeChanges {
            // The flag passed on is the negation of onNetwork; every updateSessions call in this
            // class uses the same negation.
            val onNetworkSelected = !it.get()
            if (observersEnabled) {
                val label = if (onNetworkSelected) {
                    appContext.getString(R.string.consumption_on_network)
                } else {
                    appContext.getString(R.string.consumption_at_home)
                }
                locationLabel.set(label)
                updateSessions(currentPosition.get(), onNetworkSelected)

                // Both graph adapters get the new flag; the payload is the pager position for the
                // adapter on screen and -1 for the hidden one, so position 3 reaches the primary
                // adapter only while it is active.
                val firstAdapter = pagerAdapter.primaryItems
                val firstPosition = pagerAdapter.position.get()
                val firstShown = pagerAdapter.isPrimaryActive.get()
                firstAdapter.useNetworkValues = onNetworkSelected
                firstAdapter.notifyItemRangeChanged(
                    0,
                    firstAdapter.sessions.size,
                    if (!firstShown) -1 else firstPosition
                )
                val secondAdapter = pagerAdapter.secondaryItems
                val secondPosition = pagerAdapter.position.get()
                val secondShown = !pagerAdapter.isPrimaryActive.get()
                secondAdapter.useNetworkValues = onNetworkSelected
                secondAdapter.notifyItemRangeChanged(
                    0,
                    secondAdapter.sessions.size,
                    if (secondShown) secondPosition else -1
                )

                // The listeners are told only after both graphs have been updated.
                sessionListener?.onDataChanged()
                detailsListener?.onDataChanged()
            }
        }

        // Runs on every repository update; the first one sets the empty timePeriod to
        // currentTimePeriod, which fires the observer in init, and later ones need notifyChange
        // because setting an equal value would not notify.
        periodsObserver = Observer<Any?> {
            if (timePeriod.get() == null) {
                timePeriod.set(currentTimePeriod)
            } else {
                timePeriod.notifyChange()
            }
        }
        // Registered for the whole life of the view model, unlike the observers in activate;
        // onCleared removes it.
        powerRepository.consumptionsLiveData.observeForever(periodsObserver)
    }

    override fun onCleared() {
        powerRepository.consumptionsLiveData.removeObserver(periodsObserver)
        super.onCleared()
    }

    /**
     * Any change to the subscriptions rebuilds the rows for the current page.
     */
    private val subscriptionObserver = Observer<List<Subscription>> {
        updateSessions(currentPosition.get(), !onNetwork.get())
    }

    /** Rebuilds the filters (home, product, cards) from every stored session. */
    private val sessionsObserver = app.camera.DispatchingObserver(this, 4)

    /**
     * Each observeForever here has a matching removeObserver in deactivate, so the two calls must
     * stay paired.
     */
    override fun activate() {
        super.activate()
        subscriptionRepository.subscriptions.observeForever(subscriptionObserver)
        powerRepository.consumptionsLiveData.observeForever(sessionsObserver)
    }

    override fun deactivate() {
        super.deactivate()
        subscriptionRepository.subscriptions.removeObserver(subscriptionObserver)
        powerRepository.consumptionsLiveData.removeObserver(sessionsObserver)
    }

    /**
     * Does nothing while there are no filters or the id is null or blank; otherwise, while the
     * at-home option isn't selected, it looks the id up among the home filters and makes a match
     * the only selection, and no match leaves the selection as it was.
     */
    fun selectProduct(productId: String?) {
        if (filterSummary.filters.isEmpty() || productId.isNullOrBlank()) {
            return
        }
        if (!filterSummary.atHomeSelected.get()) {
            filterSummary.getHomeFilters()
                .find { it.productId == productId }
                ?.let { filterItem ->
                    filterSummary.filterAdapter.updateSelectedFilters(listOf(filterItem))
                }
        }
    }

    /** The filters now chosen in the summary; empty means every filter of the shown side. */
    val currentFilter: List<FilterItem>
        get() = filterSummary.selectedFilters()

    /** Applies [filters] to labels, sessions and graphs as if they had just been picked. */
    fun applyFilter(filters: List<FilterItem>) = onFiltersSelected(filters)

    /** Once the allowance is used up, the listeners refresh after a short delay. */
    suspend fun handleCleverMiniLimitReached(data: CleverMiniData) = CleverMiniRefreshJob(this, data).refresh()

    /**
     * Labels are set first, then updateSessions rebuilds rows and totals with the new
     * selectedFilters, then both graph adapters get the filters.
     */
    private fun onFiltersSelected(selected: List<FilterItem>) {
        AppLogger.log("onFiltersSelected: $selected")
        filterSummary.showAll.set(selected.isEmpty())

        // The graphs receive every filter when nothing is picked, while selectedFilters keeps the
        // empty list.
        val preSelected = selected.ifEmpty { filterSummary.filterAdapter.items }
        selectedFilters = selected
        val filtersSize = filterSummary.filterAdapter.items.size
        // An empty selection counts as all filters, so with 4 filters and none picked the count is
        // 4.
        val selectedFiltersSize = selected.size.takeIf { selected.isNotEmpty() } ?: filtersSize

        // The first branch catches a single filter overall, so the second is only reached with a
        // non-empty pick and last() has an element; otherwise a count text is built, e.g. 2 picked
        // of 4 not at home formats the coverages pattern with 2 and 4.
        val value = when {
            filtersSize == 1 -> {
                filterSummary.filterAdapter.items.firstOrNull()?.name ?: ""
            }
            filterSummary.atHomeSelected.get() && selectedFiltersSize == 1 -> {
                selected.last().name
            }
            else -> {
                val pattern = if (filterSummary.atHomeSelected.get()) {
                    filterSummary.context.getString(R.string.consumption_x_homes)
                } else {
                    filterSummary.context.getString(R.string.consumption_x_coverages)
                }
                pattern.format(selectedFiltersSize, filtersSize)
            }
        }
        filterSummary.totalCoveragesText.set(value)
        // The multiple-filter state needs more than one filter and an explicit pick.
        filterSummary.hasMultipleFilters.set(filtersSize > 1 && selected.isNotEmpty())

        updateSessions(currentPosition.get(), onNetwork = onNetwork.get().not())

        val firstAdapter = pagerAdapter.primaryItems
        val firstPosition = pagerAdapter.position.get()
        val firstShown = pagerAdapter.isPrimaryActive.get()
        firstAdapter.filters = preSelected
        firstAdapter.notifyItemRangeChanged(
            0,
            firstAdapter.sessions.size,
            if (!firstShown) -1 else firstPosition
        )
        val secondAdapter = pagerAdapter.secondaryItems
        val secondPosition = pagerAdapter.position.get()
        val secondShown = !pagerAdapter.isPrimaryActive.get()
        secondAdapter.filters = preSelected
        secondAdapter.notifyItemRangeChanged(
            0,
            secondAdapter.sessions.size,
            if (secondShown) secondPosition else -1
        )
    }

    /**
     * Rebuilds everything that depends on the page at position and then publishes through
     * refreshItems; a position outside currentPeriods leaves the title unchanged and treats the
     * page as having no sessions.
     */
    fun updateSessions(position: Int, onNetwork: Boolean) {
        val newDesign = isFeatureEnabled.get()
        val currentPeriod = currentPeriods.getOrNull(position)

        val valueType = valueType.get() ?: SessionValueType.KWH

        currentPeriod?.let { period ->
            val calendar = GregorianCalendar()
            calendar.time = period.firstDate
            // Week runs from the first date to six days later, e.g. 03 plus 6 gives "Mar 03 — Mar
            // 09" in an English locale; month runs from the first date to that month's last day.
            val label = when (currentTimePeriod) {
                TimePeriod.WEEK -> {
                    val format = SimpleDateFormat("MMM dd", appContext.getDefaultLocale())
                    val start = format.format(calendar.time)
                    calendar.add(Calendar.DAY_OF_MONTH, 6)
                    "$start \u2014 ${format.format(calendar.time)}"
                }

                TimePeriod.MONTH -> {
                    val format = SimpleDateFormat("MMM dd", appContext.getDefaultLocale())
                    val start = format.format(calendar.time)
                    calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH))
                    "$start \u2014 ${format.format(calendar.time)}"
                }

                TimePeriod.QUARTER -> {
                    // The quarter comes from the zero-based month, e.g. August (7) gives 7 / 3 + 1
                    // = 3, and the quotes keep "Q3" as literal text for the formatter.
                    val quarterPattern = "'Q${calendar.get(Calendar.MONTH) / 3 + 1}' yyyy"
                    SimpleDateFormat(quarterPattern, appContext.getDefaultLocale()).format(calendar.time)
                }

                TimePeriod.YEAR -> {
                    SimpleDateFormat("yyyy", appContext.getDefaultLocale()).format(calendar.time)
                }
            }
            periodTitle.set(label)
        }

        val pattern = if (newDesign) {
            appContext.getString(R.string.consumption_session_date_pattern)
        } else {
            "MMM dd"
        }
        val formatter = SimpleDateFormat(pattern, appContext.getDefaultLocale())

        val sessions = currentPeriod?.sessions ?: emptyList()
        val homeSessions = sessions.filter { it.paymentOption == SessionPaymentOption.HOME }
        val tokenSessions = sessions.filter { it.paymentOption == SessionPaymentOption.TOKEN }
        val creditCardSessions =
            sessions.filter { it.paymentOption == SessionPaymentOption.CREDITCARD }

        // Each filter's kWh is summed over the whole period, before the side and filter selection
        // below: token filters match by subscription or product id, a credit card filter gets
        // every credit card session, and a home filter matches by charge point.
        filterSummary.filterAdapter.items.forEach { item ->
            val meterValue = when (item.type) {
                SessionPaymentOption.TOKEN -> {
                    tokenSessions
                        .filter { session ->
                            if (useSubscriptionFilter.get()) {
                                item.subscriptionId == session.subscriptionId
                            } else {
                                item.productId == session.productId
                            }
                        }
                        .sumOf { it.meterValue }
                }

                SessionPaymentOption.CREDITCARD -> {
                    creditCardSessions.sumOf { it.meterValue }
                }

                SessionPaymentOption.HOME -> {
                    homeSessions
                        .filter { it.chargePointId == item.chargePointId }
                        .sumOf { it.meterValue }
                }
            }

            item.totalKwh.set(meterValueToString(meterValue))
        }
        hasPrices.value = currentPeriod?.sessions?.any { (it.price ?: 0.0) > 0.0 }

        // With no explicit pick, sessions are matched against every filter.
        val filterList = selectedFilters.ifEmpty { filterSummary.filters }

        // The rows are newest first, come only from the chosen side (home or network) and include
        // only sessions that pass the filters.
        val filteredSessions = (currentPeriod?.sessions ?: emptyList())
            .sortedWith(SessionDateComparator())
            .filter { onNetwork == it.onNetwork }
            .filter { it.shouldShow(filterList, useSubscriptionFilter.get()) }

        val sessionItems = filteredSessions
            .map { data ->
                val dateText = formatter.format(data.date).capitalize(appContext.getDefaultLocale())
                // The session's kWh, price, or grams of CO2 (its kWh at its CO2 per kWh); a
                // missing price or CO2 rate counts as 0.
                val value = when (valueType) {
                    SessionValueType.KWH -> data.meterValue
                    SessionValueType.PRICE -> data.price ?: 0.0
                    // For example, 10 kWh at 150 g per kWh gives 1500.
                    SessionValueType.CO2 -> data.meterValue * (data.co2PerKWH ?: 0.0)
                }
                val session = ConsumptionSession(
                    sessionId = data.id,
                    sessionLocation = data.locationName ?: if (data.onNetwork) {
                        appContext.getString(R.string.consumption_unknown_network_label)
                    } else {
                        appContext.getString(R.string.consumption_unknown_home_label)
                    },
                    sessionDate = dateText,
                    sessionValueType = valueType,
                    sessionValue = value,
                    sessionPaymentIdTag = data.idTag,
                    sessionPaymentOption = data.paymentOption,
                    sessionIsOnNetwork = data.onNetwork,
                    sessionDataCorrupted = data.isDataCorrupted,
                    sessionIsRoaming = data.isRoaming,
                )
                // Built for each row but run only on click, so the subscription, address and
                // charger lookups use the data current at that moment; the price is hidden for
                // flat-rate subscriptions found by the session's id tag, and the address falls
                // back from the session's street to the charger's first address line to a generic
                // label.
                val onClickListener: () -> Unit = {
                    val meterValueString = data.meterValueString
                    val miniUnit = meterValueString.takeIf {
                        // The balance text is passed only for products whose lower-cased name
                        // contains that word; all others get null.
                        data.productName.lowercase().contains("mini")
                    }
                    val productId = data.idTag
                    val flatRate =
                        (data.idTag?.let { tag ->
                            subscriptionRepository.findSubscriptionByIdToken(tag)?.flatRateSubscription
                        } ?: false)
                    val address = data.address?.streetAndNumber ?: chargerRepository
                        .findPoiData(data.chargePointId)
                        ?.address?.line1
                        ?: appContext.getString(R.string.consumption_unknown_network_label)

                    AppLogger.d("SessionPrice: ${data.price}")
                    val detailsData = ConsumptionDetailsData(
                        locationName = data.locationName,
                        address = address,
                        startDate = data.startDate,
                        duration = data.duration,
                        meterValue = data.meterValueString,
                        price = data.price.takeIf { flatRate.not() },
                        priceRate = data.kWhPrice?.asPriceString(),
                        pollution = data.pollution ?: 152.85.asPollutionString(),
                        balance = miniUnit,
                        operatorName = data.operatorName ?: "Voltspring",
                        operatorType = data.operatorType,
                        paymentMethod = data.productName,
                        chargingKey = productId,
                        isCorrupted = data.isDataCorrupted,
                    )
                    sessionListener?.onSessionSelected(data)
                    detailsListener?.showDetails(detailsData)
                }
                ConsumptionSessionItem(session, newDesign, onSessionClicked = onClickListener)
            }

        // The icon id is 0 for home rows, or when no vendor is found for the most-used charger.
        val vendorIconRes = if (onNetwork) {
            currentPeriod?.getMostUsedChargerData(chargerRepository)?.vendorType?.drawable ?: 0
        } else {
            0
        }

        vendorIconRes.also(this.vendorIconRes::set)

        // A null result leaves the previous night flag unchanged.
        val nightCharged = filteredSessions.isMajorityChargedDuringNight()
        nightCharged?.let(this.nightCharged::set)

        // Network rows never show sustainability badges; home rows take both flags from the
        // filtered sessions.
        if (onNetwork) {
            this.sustainable.set(false)
            this.unsustainable.set(false)
        } else {
            val sustainabilityData = filteredSessions.getSustainabilityData()
            this.sustainable.set(sustainabilityData.isSustainable)
            this.unsustainable.set(sustainabilityData.isUnsustainable)
        }

        // The shown text is parsed back into a number, and an unparsable text counts as 0; e.g.
        // text 12 and a new sum of 20.6 animate from 12 to 21 in whole numbers, while totalValue
        // gets exactly 20.6.
        val currentValue = totalValueText.get()?.toDoubleOrNull() ?: 0.0
        val updatedValue = sessionItems
            .map(ConsumptionSessionItem::session)
            .sumOf(ConsumptionSession::sessionValue)
        if (currentValue != updatedValue) {
            // A running animation is cancelled first so that two animators never write the text at
            // once.
            valueAnimator?.cancel()
            valueAnimator = null

            val animator = ValueAnimator.ofInt(currentValue.roundToInt(), updatedValue.roundToInt())
            animator.addUpdateListener { animation ->
                totalValueText.set(animation.animatedValue.toString())
            }
            animator.addListener(MeterValueAnimatorListener(this, updatedValue))
            animator.start()
            valueAnimator = animator

            // totalValue changes only when the sum differs from the shown text.
            totalValue.set(PowerUIValue(updatedValue, CostUnit.KWH, false))
        }

        this.sessionItems = sessionItems

        // No rows gives the empty text; otherwise the plural resource is chosen and formatted with
        // the row count, so 1 and 3 can pick different forms.
        sessionsHeader.set(
            if (sessionItems.isEmpty()) {
                appContext.getString(R.string.consumption_sessions_header_empty)
            } else {
                appContext.resources.getQuantityString(
                    R.plurals.consumption_sessions_header,
                    sessionItems.size,
                    sessionItems.size
                )
            }
        )

        refreshItems()
    }

    /**
     * The order is fixed: graph pager, filter summary, sorter, header, then the session rows.
     */
    fun refreshItems() {
        val newItems = listOf<DiffableItem>(pagerAdapter)
            .asSequence()
            .plus(filterSummary)
            .plus(sessionSorter)
            .plus(headerState)
            .plus(sessionItems)
            .toList()
        items.set(newItems)
    }

    companion object

    /**
     * Callbacks the screen registers through sessionListener and detailsListener; onDataChanged is
     * called after a home/network switch.
     */
    interface ConsumptionListener {
        fun onClose()

        fun onBack()

        fun onDataChanged()
    }

    interface DetailsListener : ConsumptionListener {
        fun showDetails(data: ConsumptionDetailsData)
    }

    interface SessionListener : ConsumptionListener {
        fun onSessionSelected(data: ConsumptionSessionData)
    }

    /**
     * Orders sessions newest first by timestamp; equal times compare as 0, and because sortedWith
     * is stable they keep their order within the period.
     */
    class SessionDateComparator : Comparator<ConsumptionSessionData> {
        override fun compare(o1: ConsumptionSessionData, o2: ConsumptionSessionData): Int {
            return when {
                o1.date.time > o2.date.time -> -1
                o1.date.time < o2.date.time -> 1
                else -> 0
            }
        }
    }
}
