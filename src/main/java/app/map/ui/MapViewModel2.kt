package app.map.ui

import android.content.Context
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AnalyticsTracker
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.carselect.CarSelectionViewModel
import app.charging.IOManager
import app.config.FirebaseConnectionManager
import app.config.RemoteConfigManager
import app.content.ProfileManager
import app.location.LocationRepository
import app.location.MapRepository
import app.roaming.RoamingRepository
import app.roaming.RoamingSessionManager
import app.session.ActiveCharger
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.firebase.model.LocalizedText
import dk.ixvovo.bright.core.firebase.model.ServiceInfoSeverity
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.map.model.ConnectorType
import dk.ixvovo.bright.map.model.EvseAvailability
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.map.model.RouteData
import dk.ixvovo.bright.roaming.model.RoamingPlugGroup
import dk.ixvovo.bright.roaming.model.RoamingPlugInfo
import dk.ixvovo.bright.roaming.model.RoamingPrice
import dk.ixvovo.bright.session.SessionManager
import installations.InstallationManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.get
import org.koin.core.component.inject
import dk.ixvovo.bright.map.model.Connector
import dk.ixvovo.bright.map.model.Evse
import dk.ixvovo.bright.payment_options.model.asPriceString
import paymentoptions.PaymentOptionsRepository
import paymentoptions.isChargePointUltra
import util.LocaleUtils
import util.localize
import java.util.Locale

/**
 * View model of the map screen (MapFragment). Holds the map state actions, the user location and
 * bearing, and every observable shown in the map overlay: the selected POI's info card, its plug
 * summaries, the distance label, loading flags, roaming info and service warnings.
 */
class MapViewModel2 : BaseViewModel() {

    val mapRepository: MapRepository by inject()
    @get:JvmName("mapControllerProperty") val mapController: MapManager by inject()
    val userSettings: UserSettings by inject()
    val remoteConfigManager: RemoteConfigManager by inject()
    val locationRepository: LocationRepository by inject()
    val analyticsTracker: AnalyticsTracker by inject()
    @get:JvmName("ioManagerProperty") val ioManager: IOManager by inject()
    @get:JvmName("appContextProperty") private val appContext: Context by inject()
    private val sessionManager: SessionManager by inject()
    private val roamingSessionManager: RoamingSessionManager by inject()
    private val installationManager: InstallationManager by inject()
    private val paymentOptionsRepository: PaymentOptionsRepository by inject()
    private val carSelection: CarSelectionViewModel by inject()
    private val profileManager: ProfileManager by inject()

    val authLazy: Lazy<AuthenticationManager> = inject()
    val roamingLazy: Lazy<RoamingRepository> = inject()
    val configLazy: Lazy<LocationRepository> = inject()
    val remoteConfigLazy: Lazy<RemoteConfigManager> = inject()
    val poiSharingLazy: Lazy<AnalyticsTracker> = inject()

    /** Name of the map repository as the POI state and as the map store. */
    @get:JvmName("poiStateProperty") val poiState: MapRepository get() = mapRepository

    fun getPoiState(): MapRepository = mapRepository
    fun getMapStore(): MapRepository = mapRepository
    fun getMapController(): MapManager = mapController
    fun getAppPreferences(): UserSettings = userSettings
    fun getAppContext(): Context = appContext
    fun getIoManager(): IOManager = ioManager
    fun getChargingSession(): SessionManager = sessionManager

    /** Set by the map screen: refreshes, closes the details panel and asks for permissions. */
    var callback: MapViewModel.Callback? = null

    /** One action stream, read under three names. MapFragment resets it to IDLE after each action. */
    @JvmField val mapState = MutableLiveData(MapState.IDLE)
    @JvmField val action: MutableLiveData<MapState> = mapState
    @JvmField val viewState: MutableLiveData<MapState> = mapState
    @JvmField val pendingAction = MutableLiveData<MapState?>()

    /** The user's location, null until the first fix; read as userLocation, locationLiveData and currentLocation. */
    @JvmField val locationLiveData = MutableLiveData<LocationCoordinates?>()
    @JvmField val userLocation: MutableLiveData<LocationCoordinates?> = locationLiveData
    @JvmField val currentLocation: MutableLiveData<LocationCoordinates?> = locationLiveData

    /** Compass bearing of the device, used to rotate the current location marker. */
    @JvmField val currentBearing: LiveData<Float> = locationRepository.bearingFlow.asLiveData()
    @JvmField val userZoom: LiveData<Float> = currentBearing
    @JvmField val debouncedFilters: LiveData<Float> = currentBearing
    @JvmField val isLocationEnabled: LiveData<Boolean> = locationRepository.locationEnabledFlow.asLiveData()

    /** Last accepted location fix, and the distance from it to the selected POI. */
    var currentCoordinates: LocationCoordinates? = null
    var selectedDistance: Double? = null
    var locationJob: Job? = null

    /** Semi-public locations close to the user. */
    @JvmField val locationsLiveData = MutableLiveData<List<Location>>()
    @JvmField val installations = MutableLiveData<List<Installation>?>()
    /** Home charger installations drawn as home POIs. */
    @JvmField val mapEvents: LiveData<List<Installation>?> = installations
    @JvmField val routeData = MutableLiveData<RouteData>()
    @JvmField val refreshRequested = MutableLiveData<Boolean>()
    @JvmField val isMapLoaded = MutableLiveData(false)
    @JvmField var mapLoaded = false
    @JvmField val chargingSessionId = MutableLiveData<String?>()
    @JvmField val userImageUrl = MutableLiveData<String?>()
    @JvmField val showFabLiveData = MutableLiveData<Boolean>()
    @JvmField val sheetOffset = MutableLiveData<Float>()
    /** How far the charging snackbar stands moved down from its place above the map's bottom (none: in place). */
    @JvmField val snackbarOffset = MutableLiveData<Float>()
    @JvmField val sheetProgress = MutableLiveData<Float>()
    @JvmField val markerOffset = MutableLiveData<Float>()
    /** Active roaming chargers, rebuilt from the roaming sessions. */
    @JvmField var chargerListB: List<ActiveCharger> = emptyList()

    // Screen state flags
    var isFirstLaunch = true
    var canResume = false
    var newFeatureShown = false
    var bottomSheetInitialized = false
    /** Charging counts as unavailable until AvailabilityCollector hears otherwise. */
    var isChargingDisabled = true
    /** 1 idle, 2 moving to selected, 3 blocked; refreshState 2 requested, 3 deferred. */
    var transitionState = 1
    var refreshState = 1
    var highlightedLocation: Location? = null
    var selectedLocation: Location? = null
    var pendingMapCallback: Observable.OnPropertyChangedCallback? = null
    /** Semi-public locations farther than this (metres) are not offered. */
    var semiPublicThreshold = 200.0

    @JvmField val locationUnavailable = ObservableField<Boolean>()
    @JvmField val poiDetailsEnabled = ObservableBoolean(false)
    @JvmField val mapControlsEnabled = ObservableBoolean(true)
    @JvmField val showGradientWipe = ObservableBoolean(true)
    @JvmField val showMapButtons = ObservableBoolean(true)
    @JvmField val showPoiHeader = ObservableBoolean(false)
    @JvmField val isSelectedState = ObservableBoolean(false)
    @JvmField val showSearchBar = ObservableBoolean(true)
    @JvmField val semiPublicInfoDismissed = ObservableBoolean(userSettings.semiPublicInfoShown)
    @JvmField val showRemoteChargingButton = ObservableBoolean(false)
    @JvmField val remoteChargingSupported = ObservableBoolean(false)
    @JvmField val isRemoteChargingEnabled: ObservableBoolean = remoteChargingSupported
    @JvmField val isSearchOpen = ObservableBoolean(false)
    @JvmField val isRouteActive = ObservableBoolean(false)
    @JvmField val profileVisible = ObservableBoolean(false)
    /** The share sheet shown over the map (a ShareSheetViewModel). */
    @JvmField val shareSheetViewModel = ObservableField<androidx.lifecycle.ViewModel>()

    // Selected POI info card
    @JvmField val selectedPoiId = ObservableField<String>()
    @JvmField val poiName = ObservableField<String>()
    @JvmField val poiAddress = ObservableField<String>()
    @JvmField val operatorName = ObservableField<String>()
    @JvmField val poiImageUrl = ObservableField<String>()
    @JvmField val poiDirections = ObservableField<LocalizedText>()
    @JvmField val distanceLabel = ObservableField<String>()
    /** The profile button's label: the signed-in customer's first name (empty shows the button's hint). */
    @JvmField val profileLabel = ObservableField<String>()
    @JvmField val favoriteLabel = ObservableField<String>()
    /** Text of the overlay's charge button for the selected POI (roaming POIs are paid by card). */
    @JvmField val chargeLabel = ObservableField<String>()
    @JvmField val serviceInfoText = ObservableField<String>()
    @JvmField val serviceWarningText = ObservableField<String>()
    @JvmField val isRoamingPoi = ObservableField(false)
    @JvmField val isRoaming: ObservableField<Boolean> = isRoamingPoi
    /** Whether the selected POI is a favourite; toggling it saves the favourite (see loadPoiDetails). */
    @JvmField val onPropertyChangedCallback = ObservableBoolean(false)
    @JvmField val openingHoursVisible = ObservableBoolean(false)
    @JvmField val poiLoading = ObservableBoolean(false)
    @JvmField val plugsLoading = ObservableBoolean(false)
    /** The map's loading indicator: on while the snackbar state is anything but idle (see ProgressStateCollector). */
    @JvmField val isLoading = MutableLiveData(false)
    @JvmField val plugSummaries = ObservableField<List<PoiPlugDisplayInfo>>(emptyList())
    @JvmField val evseIcons: ObservableField<List<PoiPlugDisplayInfo>> = plugSummaries
    @JvmField val roamingPlugGroups = ObservableField<List<PoiDisplayInfo>>(emptyList())
    @JvmField val selectedPlugGroups = ObservableField<List<Map.Entry<RoamingPlugGroup, Set<RoamingPlugInfo>>>>(emptyList())
    @JvmField val availableCount = ObservableField<String>()
    @JvmField val pendingVisible = ObservableBoolean(false)
    @JvmField val roamingMessage = ObservableField<String>()
    @JvmField val faultyPlugsLabel = ObservableField<String>()
    @JvmField val showFaultyPlugs = ObservableBoolean(false)

    // Plug list item
    @JvmField val title = ObservableField<String>()
    @JvmField val primaryText = ObservableField<String>()
    @JvmField val secondaryText = ObservableField<String>()
    @JvmField val statusText = ObservableField<String>()
    @JvmField val showSecondary = ObservableField(false)
    @JvmField val contentVisible = ObservableBoolean(true)
    @JvmField val statusVisible = ObservableBoolean(false)

    private val zoomObserver = MapDataObserver(this, 0)
    private val installationsObserver = MapDataObserver(this, 1)
    private val roamingSessionsObserver = MapDataObserver(this, 2)
    private val roamingSessions = roamingSessionManager.sessionsFlow.asLiveData()
    private val carImageObserver = Observer<Any?> {
        viewModelScope.launch {
            profileLabel.set(profileManager.profileEvents.value?.firstName)
            val image = CarImageResolver(this@MapViewModel2, viewModelScope, "")(carSelection.selectedCar.value, profileManager.profileEvents.value)
            SelectedImageUrlCollector(this@MapViewModel2).emit(image)
        }
    }

    init {
        mapRepository.zoomLive.observeForever(zoomObserver)
        installationManager.installationsLiveData.observeForever(installationsObserver)
        roamingSessions.observeForever(roamingSessionsObserver)
        // The profile button shows the selected car; the car's plugs decide which charge points show.
        carSelection.selectedCar.observeForever(carImageObserver)
        profileManager.profileEvents.observeForever(carImageObserver)
        // Charging is available while the realtime database is connected; the quick-charge button follows it.
        viewModelScope.launch { get<FirebaseConnectionManager>().connectionFlow.collect(AvailabilityCollector(this@MapViewModel2)) }
        // Availability of the selected roaming location arrives per EVSE once it is selected.
        viewModelScope.launch {
            mapRepository.poiUpdatesFlow.collect { updated ->
                updated.firstOrNull { it.isRoaming && it.id == selectedPoiId.get() }
                    ?.let { SelectedRoamingAvailabilityUpdate(this@MapViewModel2, it)(this) }
            }
        }
    }

    override fun onCleared() {
        mapRepository.zoomLive.removeObserver(zoomObserver)
        installationManager.installationsLiveData.removeObserver(installationsObserver)
        roamingSessions.removeObserver(roamingSessionsObserver)
        carSelection.selectedCar.removeObserver(carImageObserver)
        profileManager.profileEvents.removeObserver(carImageObserver)
        pendingMapCallback?.let { onPropertyChangedCallback.removeOnPropertyChangedCallback(it) }
        super.onCleared()
    }

    /** All known locations (own network, roaming and semi-public). */
    @get:JvmName("locationsProperty") val locations: List<Location>
        get() = mapRepository.locationsState.value

    fun getLocations(): List<Location> = locations

    fun selectedLocation(): Location? = selectedLocation

    fun isSignedIn(): Boolean = !userSettings.accessToken.isNullOrBlank()

    fun isLoggedIn(): Boolean = isSignedIn()

    /** Remote charging is blocked while signed out or while the user has disabled it. */
    fun isRemoteChargingBlocked(): Boolean = !isSignedIn() || !remoteChargingSupported.get()

    /** True while a charging session of the own network or of roaming is active. */
    fun hasActiveSession(): Boolean =
        sessionManager.activeSessionIds.isNotEmpty() ||
            roamingSessionManager.sessionsFlow.value.values.any { it.isCharging }

    fun findSelectedLocation(): Location? {
        val id = selectedPoiId.get() ?: return null
        return locations.firstOrNull { it.id == id }
    }

    /** Opens the given location in the info card, as a tap on its marker does. */
    fun selectLocation(location: Location, showDetails: Boolean, fromMap: Boolean) {
        AppLogger.log("selectLocation ${location.id} details $showDetails map $fromMap")
        highlightedLocation = location
        selectedLocation = location
        selectedPoiId.set(location.id)
        mapRepository.selectedLocationIdLive.value = location.id
        showLocation(location)
        if (showDetails) {
            mapState.value = MapState.MARKER_SELECTED
        }
    }

    fun onMarkerClick(location: Location, showDetails: Boolean, fromMap: Boolean) =
        selectLocation(location, showDetails, fromMap)

    private fun showLocation(location: Location) {
        poiName.set(location.name)
        poiAddress.set(location.address.fullAddress)
        operatorName.set(location.operator.name)
        poiImageUrl.set(location.images?.firstOrNull()?.url)
        poiDirections.set(location.directions)
        openingHoursVisible.set(location.openingHours != null && !location.isOpen24Hours)
        isRoamingPoi.set(location.isRoaming)
        chargeLabel.set(appContext.getString(if (location.isRoaming) R.string.map_charge_button_roaming else R.string.map_charge_button))
        serviceInfoText.set(serviceText(location, ServiceInfoSeverity.Information))
        serviceWarningText.set(serviceText(location, ServiceInfoSeverity.Warning))
        plugSummaries.set(plugSummaries(location, mapRepository.getAvailableEvseMap(location)))
        distanceLabel.set("")
        poiLoading.set(false)
        plugsLoading.set(true)
        // The favourite switch of the previous selection must not write for this one.
        pendingMapCallback?.let { onPropertyChangedCallback.removeOnPropertyChangedCallback(it) }
        loadPoiDetails(this, location)
        fetchRouteTo(this, location)
        if (location.isRoaming) {
            viewModelScope.launch {
                SelectedPoiAvailabilityUpdater(this@MapViewModel2, location)()
                SelectedRoamingAvailabilityUpdate(this@MapViewModel2, location)(this)
            }
        } else {
            plugsLoading.set(false)
            viewModelScope.launch { showOwnPrices(location) }
        }
    }

    /** Own-network prices per kWh from the default prices: ultra for a rapid plug, regular otherwise. */
    private suspend fun showOwnPrices(location: Location) {
        val (regular, ultra) = paymentOptionsRepository.getCoordinates() ?: return
        showPlugPrices(location) { evse, connector ->
            val price = if (location.isChargePointUltra(evse.evseId, connector.connectorId.toString())) ultra else regular
            appContext.getString(R.string.payment_method_price_per_kwh, price.asPriceString())
        }
    }

    /** Puts the price of each plug row's first plug in the row, while [location] is still the one shown. */
    fun showPlugPrices(location: Location, priceOf: (Evse, Connector) -> String) {
        if (selectedPoiId.get() != location.id) return
        plugSummaries.set(plugSummaries.get().orEmpty().map { row ->
            location.evses.values.flatMap { evse -> evse.connectors.values.map { evse to it } }
                .firstOrNull { (_, connector) -> connector.type.name == row.plugType && connector.speed.toStringRes() == row.chargeSpeedId }
                ?.let { (evse, connector) -> row.copy(priceText = priceOf(evse, connector)) } ?: row
        })
    }

    /** The messages of [severity], "" for none: the card's bindings hide a message row only for "" (null shows it). */
    private fun serviceText(location: Location, severity: ServiceInfoSeverity): String? =
        location.serviceInfo.orEmpty()
            .filter { it.severity == severity }
            .mapNotNull { it.description?.localize(appContext) }
            .joinToString("\n")


    /** One summary per plug type and speed, with the number of available plugs when known. */
    private fun plugSummaries(location: Location, availability: Map<String, EvseAvailability>): List<PoiPlugDisplayInfo> =
        location.evses.values
            .flatMap { evse -> evse.connectors.values.map { evse to it } }
            .groupBy { (_, connector) -> connector.type to connector.speed }
            .map { (key, plugs) ->
                val (type, speed) = key
                val available = if (availability.isEmpty()) null
                    else plugs.count { (evse, _) -> availability[evse.evseId]?.isAvailable == true }
                PoiPlugDisplayInfo(
                    plugType = type.name,
                    plugSpeed = appContext.getString(speed.toStringRes()),
                    imageId = when (type) {
                        ConnectorType.Type2 -> R.drawable.ic_plug_type2
                        ConnectorType.CCS -> R.drawable.ic_plug_ccs
                        ConnectorType.CHAdeMO -> R.drawable.ic_plug_chademo
                    },
                    imageAlpha = if (available == 0) 0.4f else 1.0f,
                    chargeSpeedId = speed.toStringRes(),
                    totalPlugs = plugs.size,
                    availablePlugs = available,
                    isVisible = true,
                    priceText = "${plugs.maxOf { it.second.maxPowerKw }} kW"
                )
            }

    /** Reloads the selected POI's card from the current location list. */
    fun refreshSelectedPoi() {
        val location = findSelectedLocation() ?: return
        selectedLocation = location
        showLocation(location)
    }

    /** Redraws the markers, e.g. after the set of active chargers changed. */
    fun refreshMarkers() {
        mapController.refreshPois(locations)
    }

    /** Clears the availability part of the info card while availability is unknown. */
    fun resetAvailability() {
        availableCount.set("")
        pendingVisible.set(false)
        showFaultyPlugs.set(false)
        faultyPlugsLabel.set("")
        plugsLoading.set(true)
    }

    fun updateChargeButtonState(location: Location) {
        if (location.id == selectedPoiId.get()) {
            refreshSelectedPoi()
        }
    }

    /** Reloads the POIs, or defers the reload while the card is moving to the selected state. */
    fun refreshLocations(refresh: Boolean) {
        if (!refresh) return
        if (transitionState == 2) {
            refreshState = 3
            return
        }
        refreshRequested.value = false
        viewModelScope.launch {
            mapRepository.loadFromCache()
            refreshMarkers()
            refreshSelectedPoi()
        }
    }

    /** The first location fix decides whether the map starts at the user or stays idle. */
    fun calculateInitialState() {
        if (mapState.value == MapState.IDLE && locationLiveData.value != null && isFirstLaunch) {
            isFirstLaunch = false
        }
    }

    /** Sheet offset before the first layout: the sheet rests below the screen. */
    fun initialSheetOffset(): Float = appContext.resources.displayMetrics.heightPixels.toFloat()

    fun formatDistance(distanceKm: Double): String =
        String.format(Locale.getDefault(), "%.1f km", distanceKm)

    fun createPoiDisplayInfo(location: Location): PoiDisplayInfo? {
        val icon = LocaleUtils.poiIconResource(location.poiType, location.isSemiPublic, location.isSelected) ?: return null
        return PoiDisplayInfo(icon, true)
    }

    /** Groups the location's plugs by price, power, type and speed, with their availability. */
    fun groupPlugs(
        location: Location,
        prices: Map<String, RoamingPrice?>?,
        availability: Map<String, EvseAvailability?>?
    ): Map<RoamingPlugGroup, Set<RoamingPlugInfo>> {
        val groups = LinkedHashMap<RoamingPlugGroup, MutableSet<RoamingPlugInfo>>()
        for (evse in location.evses.values) {
            for (connector in evse.connectors.values) {
                val group = RoamingPlugGroup(prices?.get(evse.evseId), connector.maxPowerKw, connector.type, connector.speed)
                val info = RoamingPlugInfo(
                    connector.evseConnectorId,
                    evse.evseId,
                    evse.evseId,
                    availability?.get(evse.evseId)?.isAvailable
                )
                groups.getOrPut(group) { LinkedHashSet() }.add(info)
            }
        }
        selectedPlugGroups.set(groups.entries.toList())
        return groups
    }

    companion object {
        /** Marks the selected location again in a new list and refreshes the card from it. */
        @JvmStatic
        fun restoreSelectedLocation(viewModel: MapViewModel2, locations: List<Location>) {
            val id = viewModel.selectedPoiId.get() ?: return
            val location = locations.firstOrNull { it.id == id } ?: return
            viewModel.selectedLocation = location
            viewModel.highlightedLocation = location
        }

        /** Starts the route from the user's location to [location]; the result updates the distance label. */
        @JvmStatic
        fun fetchRouteTo(viewModel: MapViewModel2, location: Location) {
            viewModel.viewModelScope.launch {
                DrawRouteCoroutine(viewModel, location.coordinates)()
            }
        }
    }
}
