/*
 * Keeps the map's charging locations in memory, together with the flows and LiveData that the map
 * and search screens read and write. Construction subscribes for good to the smart and roaming
 * session maps; each change recomputes chargeState and rebuilds the locations tied to those
 * sessions, and a cache load is launched. Every rebuilt batch goes through emitPoiUpdate, which
 * merges it into locationsFlow and then emits the batch on poiUpdatesChannel. Each location's
 * poiType is a bitmask built by computeLocationFlags from connector speeds and types, charging
 * sessions and the stored EVSE availability. matchesPlugFilter tests connectors against the same
 * speed and type bit values.
 */
package app.location

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import app.config.RemoteConfigManager
import app.di.MainScope
import featureflags.FeatureFlagManager
import app.featureflags.defaults.FeatureFlagDefaults
import app.map.MapEvent
import app.search.SearchEvent
import app.analytics.AnalyticsTracker
import app.analytics.Either
import app.analytics.UserSettings
import app.charging2.ShowStatus
import logging.AppLogger
import app.roaming.RoamingSessionManager
import app.session.Session
import app.session.SessionInfo
import api.RouteApi
import api.ApiResult
import com.google.android.gms.maps.model.LatLng
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.Failure
import dk.ixvovo.bright.core.database.AppDatabase
import dk.ixvovo.bright.map.model.AddressInfo
import dk.ixvovo.bright.map.model.AvailabilityState
import dk.ixvovo.bright.map.model.Connector
import dk.ixvovo.bright.map.model.ConnectorSpeed
import dk.ixvovo.bright.map.model.ConnectorType
import dk.ixvovo.bright.map.model.EvseAvailability
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.map.model.LottieType
import dk.ixvovo.bright.map.model.PoiData
import dk.ixvovo.bright.map.model.RouteData
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.map_filter.model.RoamingCountry
import dk.ixvovo.bright.roaming.model.RoamingPlugGroup
import dk.ixvovo.bright.roaming.model.RoamingPlugInfo
import dk.ixvovo.bright.roaming.model.RoamingSession
import dk.ixvovo.bright.session.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.withContext
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

/**
 * featureFlagManager and carDataRepository are plain constructor parameters, not properties, so
 * they are read only once, at construction, to seed isRoamingEnabled and plugMask.
 */
class MapRepository(
    private val api: RouteApi,
    internal val sessionManager: SessionManager,
    private val roamingSessionManager: RoamingSessionManager,
    internal val analyticsManager: AnalyticsTracker,
    internal val remoteConfigManager: RemoteConfigManager,
    private val appPreferences: UserSettings,
    internal val appDatabase: AppDatabase,
    val appScope: MainScope,
    featureFlagManager: FeatureFlagManager,
    carDataRepository: SelectedCarState
) {

    /**
     * The merged list of every emitted location; emitPoiUpdate puts each new batch first and drops
     * older entries with the same id, writing through compareAndSet.
     */
    internal val locationsFlow = MutableStateFlow<List<Location>>(emptyList())

    /**
     * Has no replay, so a subscriber only sees batches emitted after it starts collecting.
     */
    internal val poiUpdatesChannel = MutableSharedFlow<List<Location>>()
    private val poiEventsChannel = MutableSharedFlow<List<Location>>()
    val poiEvents = poiEventsChannel
    /** Ids of locations removed from the map, emitted after their cached row is deleted. */
    internal val poiRemovalChannel = MutableSharedFlow<String>()
    val poiRemovals: SharedFlow<String> = poiRemovalChannel
    /**
     * In this class only updateChargeState writes it.
     */
    val chargeState = MutableStateFlow(ChargeState.IDLE)

    val isLoadingFlow = MutableStateFlow(false)
    val isRouteLoadingFlow = MutableStateFlow(false)
    val isRoamingLoadingFlow = MutableStateFlow(false)
    /** Set once availability has been applied to the known locations. */
    internal val loadingFlow get() = isLoadingFlow
    /** Set once the first batch of public locations has arrived. */
    internal val routeLoadingFlow get() = isRouteLoadingFlow
    val evLocations: StateFlow<List<Location>> = locationsFlow
    val poiUpdatesFlow: SharedFlow<List<Location>> = poiUpdatesChannel
    val stateLocations: StateFlow<ChargeState> = chargeState
    val stateFlowAlias: StateFlow<ChargeState> get() = stateLocations
    /** Every location known to the map, newest updates first. */
    val locationsState: StateFlow<List<Location>> get() = evLocations
    val isLoading: StateFlow<Boolean> = isLoadingFlow
    val isRouteLoading: StateFlow<Boolean> = isRouteLoadingFlow
    val isRoamingLoading: StateFlow<Boolean> = isRoamingLoadingFlow

    internal val connectionLive = MutableLiveData<SearchEvent>()
    /** The search screen's last event for the map; the map resets it to IDLE once handled. */
    @JvmField
    val searchEvent: MutableLiveData<SearchEvent> = connectionLive
    /** Set to SHOW_RUNNING to make the map show the locations charging now. */
    @JvmField
    val parkingLive = MutableLiveData(ShowStatus.IDLE)
    /** Location the map selects on the next SELECT_POI search event. */
    @JvmField
    var pendingPoiId: String? = null
    /** Coordinates the map moves to on the next SELECT_LOCATION search event. */
    @JvmField
    var pendingCoordinates: LocationCoordinates? = null

    internal val connectorFilterFlow = MutableStateFlow<List<RoamingCountry>>(emptyList())
    val connectorFilter: StateFlow<List<RoamingCountry>> = connectorFilterFlow
    /**
     * Read by matchesPlugFilter as a bitmask: the speed bits 0x100, 0x200 and 0x400 always, and
     * the type bits as well when the map-filter plugs flag is on and migrated. A null value counts
     * as 0, and then no connector matches.
     */
    val maxPowerLive = MutableLiveData(appPreferences.filterSettings)
    /**
     * Like the next two, it is seeded once from appPreferences when the repository is built.
     */
    @JvmField internal val favoriteIdsLive = MutableLiveData(appPreferences.roamingFilterOperators)
    internal val fastChargingOnlyLive = MutableLiveData(appPreferences.roamingFilterDenmarkEnabled)
    internal val rapidOnlyLive = MutableLiveData(appPreferences.roamingFilterEuropeEnabled)

    val selectedLocationIdLive = MutableLiveData<String>()
    /** The POI shown in the map's info card (the map screen's name for selectedLocationIdLive). */
    val selectedPoiId: MutableLiveData<String> get() = selectedLocationIdLive
    /** The marker highlighted on the map; cleared when the selection is dropped. */
    val selectedMarkerId = MutableLiveData<String?>()
    /** Bottom system inset of the map screen, in pixels. */
    var bottomInset = 0
    val searchQueryLive = MutableLiveData<String>()
    val locationsLive = MutableLiveData<List<Location>>()
    val zoomLive = MutableLiveData<Float>()
    val cameraPositionLive = MutableLiveData<LatLng>()
    val routeLive = MutableLiveData<RouteData>()
    val routePointsLive = MutableLiveData<List<LatLng>?>()
    internal var roamingPlugGroups: Map<RoamingPlugGroup, Set<RoamingPlugInfo>> = emptyMap()
    /**
     * 0x3800 is 0x2000 | 0x1000 | 0x800, the Type2, CHAdeMO and CCS bits of matchesPlugFilter, so
     * with no selected car every plug type passes.
     */
    private var plugMask: Int = carDataRepository.selectedCar.value?.plugMask ?: 0x3800
    /** The car plug mask the POI filter last used; CarImageResolver reloads the POIs when it changes. */
    internal var lastPlugMask: Int
        get() = plugMask
        set(value) { plugMask = value }
    internal var selectedLocation: Location? = null
    private var userCoordinates: LocationCoordinates? = null
    private var lastSearchQuery: String? = null
    private var cachedMaxPower: Int? = null
    /**
     * The indexes are written from IO and Default dispatcher coroutines. locationsById is filled
     * from the cache, the EVSE and charge point maps by indexLocation, and the availability map by
     * updateEvseAvailability.
     */
    internal val locationsById = ConcurrentHashMap<String, Location>()
    internal val locationsByEvseId = ConcurrentHashMap<String, Location>()
    internal val availabilityByEvseId = ConcurrentHashMap<String, EvseAvailability>()
    internal val poiDataByChargePoint = ConcurrentHashMap<String, PoiData>()
    val mapEventLive = MutableLiveData<MapEvent>()
    /**
     * Read once from the feature flag at construction; only get() is called on it here.
     */
    private val isRoamingEnabled = ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.mapFilterPlugs))

    private val sessionsById = LinkedHashMap<String, SessionInfo>()
    /** Last state seen per session id by the session-state observer (DispatchingObserver kind 9). */
    internal val chargingStates = LinkedHashMap<String, Session>()
    @JvmField val sessionLocations = LinkedHashMap<String, RoamingSession>()

    internal var isInitialized = false
    var mapJob: Job? = null
    var stateJob: Job? = null
    var roamingJob: Job? = null
    var cacheJob: Job? = null
    internal var emitJob: Job? = null

    /**
     * Both observers are local values passed to observeForever, so nothing can unregister them and
     * the repository stays subscribed for as long as it lives.
     */
    init {
        // Runs on every change of the smart session map and re-emits the locations of all session
        // ids in the map, not only the ones that changed.
        val stateObserver = Observer<Map<String, Session>> { sessions ->
            updateChargeState()
            appScope.launch {
                updateStateLocations(sessions.keys.toList())
            }
        }
        // Same for roaming sessions, but the locations are found through each session's evseId.
        val roamingStateObserver = Observer<Map<String, RoamingSession>> { sessions ->
            updateChargeState()
            appScope.launch {
                updateRoamingLocations(sessions.values.toList())
            }
        }
        sessionManager.sessions.observeForever(stateObserver)
        // asLiveData turns the roaming StateFlow into LiveData; the forever observer keeps it
        // collecting.
        roamingSessionManager.sessionsFlow.asLiveData().observeForever(roamingStateObserver)
        // Runs without waiting, so the observers above can emit before the cached rows are in.
        appScope.launch {
            loadFromCache()
        }
    }

    /**
     * Reads the cache on the IO dispatcher, then sets isLoadingFlow to true once the cached rows
     * have been emitted.
     */
    suspend fun loadFromCache() {
        AppLogger.info("setInitDataFromCache")
        AppLogger.info("setPoisFromCache")
        withContext(Dispatchers.IO) {
            this@MapRepository.setPoisFromCache()
        }
        isLoadingFlow.value = true
    }

    private suspend fun setPoisFromCache() {
        // A null result from the DAO is treated as an empty list. Each row is converted, stored by
        // id and indexed by EVSE and charge point before the whole list goes out as one batch.
        val locations = appDatabase.locationDao().getLocationList().orEmpty().map { it.toLocation() }
        for (location in locations) {
            locationsById[location.id] = location
            indexLocation(location)
        }
        emitPoiUpdate(locations)
    }

    /**
     * Stores the availability first, even when it returns null, so getAvailableEvseMap and
     * buildAvailabilityMap see it later. Returns null when the location is null, has no flags
     * (poiType 0) or lacks that EVSE. It neither updates locationsById nor emits; it only returns
     * the rebuilt location.
     */
    internal suspend fun updateEvseAvailability(
        availability: EvseAvailability,
        location: Location?
    ): Location? {
        val evseId = availability.evseId
        availabilityByEvseId[evseId] = availability
        if (location == null || location.poiType == 0) {
            return null
        }
        val evse = location.evses[evseId] ?: return null
        val updatedEvse = evse.copy(availabilityState = availability.availabilityState)
        // Filtering out the key and adding it back replaces the EVSE, which then comes last in the
        // map's order.
        val updatedEvses = location.evses.filterKeys { it != evseId } + (evseId to updatedEvse)
        // computeLocationFlags reads the shared availabilityByEvseId, which already holds the new
        // value, so the availability bits reflect this update.
        val updatedLocation = location.copy(
            evses = updatedEvses
        ).let { it.copy(poiType = computeLocationFlags(it)) }
        // Only non-roaming locations that still have flags are written back to the cache.
        if (updatedLocation.poiType != 0 && !updatedLocation.isRoaming) {
            withContext(Dispatchers.Default) {
                saveLocationsToCache(listOf(updatedLocation))
            }
        }
        return updatedLocation
    }

    /**
     * Writes one row per location that is not roaming and is either semi-public or flagged. A
     * location whose toCachedLocation returns null is skipped.
     */
    internal suspend fun saveLocationsToCache(locations: List<Location>) {
        for (location in locations) {
            if (location.isSemiPublic || location.poiType != 0) {
                if (!location.isRoaming) {
                    val cachedLocation = location.toCachedLocation()
                    if (cachedLocation != null) {
                        val dao = appDatabase.locationDao()
                        dao.insert(cachedLocation)
                    }
                }
            }
        }
    }

    /**
     * Marks the batch once, then rebuilds the list in a compare-and-set loop that retries when
     * another coroutine changed locationsFlow in between. For example, existing [A, B, C] with
     * batch [B'] becomes [B', A, C]. Only the batch, not the full list, is emitted afterwards.
     */
    internal suspend fun emitPoiUpdate(items: List<Location>) {
        withContext(Dispatchers.Default) {
            val markedLocations = items.map { markSelected(it) }
            var existingLocations: List<Location>
            var newList: List<Location>
            do {
                existingLocations = locationsFlow.value
                val filteredLocations = existingLocations.filter { currentLocation ->
                    val locationIdsToRemove = markedLocations.map { it.id }
                    !locationIdsToRemove.contains(currentLocation.id)
                }
                newList = markedLocations + filteredLocations
            } while (!locationsFlow.compareAndSet(existingLocations, newList))
            poiUpdatesChannel.emit(markedLocations)
        }
    }

    /**
     * Sets isSelected on the object passed in, before any copy. The charging bit is only ever
     * added here, never cleared; a location drops 0x20 only when computeLocationFlags recomputes
     * its poiType.
     */
    internal fun markSelected(location: Location): Location {
        // CHARGING FLAG 0x20 = 32
        val isCharging = getActiveLocationIds().contains(location.id)
        val isSelected = selectedLocationIdLive.value == location.id

        location.isSelected = isSelected

        return if (isCharging) {
            location.copy(poiType = location.poiType or 0x20)
        } else {
            location
        }
    }

    /**
     * Smart sessions map to a POI through their charge point, roaming sessions through the EVSE
     * index. Sessions whose location is unknown are dropped, and a null smart session map counts
     * as empty. Several sessions at one location give duplicate ids.
     */
    internal fun getActiveLocationIds(): List<String> {
        val sessions = sessionManager.sessionInfos.value
        val smart = sessions?.values
            ?.filter { it.isCharging() }
            ?.mapNotNull { getPoiIdForChargePoint(it.chargePointId) }
            ?: emptyList()

        val roaming = roamingSessionManager.sessionsFlow.value.values
            .filter { it.isCharging }
            .mapNotNull { findLocationByEvseId(it.evseId)?.id }

        return roaming + smart
    }

    /**
     * CHARGING while any smart session is started or running or any roaming session charges;
     * STARTING_CHARGE while a smart session is created but not started yet; IDLE otherwise.
     */
    private fun updateChargeState() {
        val states = sessionManager.sessions.value.orEmpty().values
        chargeState.value = when {
            // Checked before STARTING_CHARGE, so one running session outranks any number of
            // sessions that are still starting.
            states.any { it == Session.STARTED || it == Session.CHARGING_RUNNING } ||
                roamingSessionManager.sessionsFlow.value.values.any { it.isCharging } -> ChargeState.CHARGING
            states.any { it == Session.CREATED || it == Session.START_REQUESTED || it == Session.START_ACCEPTED } ->
                ChargeState.STARTING_CHARGE
            else -> ChargeState.IDLE
        }
    }

    /**
     * Builds a new PoiData on every call; vendorTypes is keyed by EVSE id.
     */
    private fun toPoiData(location: Location): PoiData {
        return PoiData(
            id = location.id,
            name = location.name,
            address = AddressInfo(
                location.address.address,
                location.address.postalCodeAndCity,
            ),
            vendorTypes = location.evses.values.associate { evse -> evse.evseId to evse.vendorType }
        )
    }

    /**
     * Last write wins: a charge point shared by several EVSEs or locations points at whichever was
     * indexed last. Entries for EVSEs that have left the location are not removed.
     */
    internal fun indexLocation(location: Location) {
        location.evses.values.forEach { evse ->
            // evse ids
            locationsByEvseId[evse.evseId] = location
            // charge point ids
            poiDataByChargePoint[evse.chargePointId] = toPoiData(location)
        }
    }


    /**
     * Returns the selected id when it is not blank, otherwise the id of every location in
     * locationsFlow, and null when nothing is selected and the list is empty.
     */
    internal fun getSelectedLocationIds(): List<String>? {
        val id = selectedLocationIdLive.value
        return if (id.isNullOrBlank()) {
            val preflights = locationsFlow.value
            if (preflights.isEmpty()) null else preflights.map { it.id }
        } else {
            listOf(id)
        }
    }

    internal fun findLocation(locationId: String) = locationsById[locationId]
    internal fun findLocationByEvseId(evseId: String?): Location? =
        evseId?.let { locationsByEvseId[it] }

    /**
     * A null id gives null. On a miss in poiDataByChargePoint it scans every known location for an
     * EVSE on that charge point and stores the result. Misses are not stored, so each one scans
     * again.
     */
    internal fun findPoiData(chargePointId: String?): PoiData? {
        val id = chargePointId ?: return null
        return poiDataByChargePoint[id] ?: locationsById.values
            .firstOrNull { loc -> loc.evses.values.any { evse -> evse.chargePointId == id } }
            ?.let { loc -> toPoiData(loc) }
            ?.also { poiDataByChargePoint[id] = it }
    }


    // Availability of the EVSEs that have at least one connector matching the plug filter
    internal fun getAvailableEvseMap(location: Location?): Map<String, EvseAvailability> {
        // Called by computeLocationFlags, so a null location simply yields no availability bits.
        if (location == null) {
            AppLogger.debug("Location is null")
            return emptyMap()
        }
        val map = location.evses.values.mapNotNull { evse ->
            val evseId = evse.evseId
            val filteredConnectors = evse.connectors.filter { matchesPlugFilter(it.value) }
            if (filteredConnectors.isEmpty()) {
                null
            } else {
                // An EVSE that has had no availability update yet counts as Unknown rather than
                // being left out.
                val availability = availabilityByEvseId[evseId]
                    ?: EvseAvailability(evseId, location.id, AvailabilityState.Unknown)
                evseId to availability
            }
        }.toMap()
        return map
    }

    /**
     * The parameter shadows the availabilityByEvseId field here, so the EVSE states come from the
     * argument. An EVSE missing from it, or mapped to null, becomes Unknown. The flags computed
     * afterwards still read the field.
     */
    internal fun applyAvailability(
        location: Location,
        availabilityByEvseId: Map<String, EvseAvailability?>
    ): Location {
        val pairs = location.evses.values.map { evse ->
            val state =
                availabilityByEvseId[evse.evseId]?.availabilityState ?: AvailabilityState.Unknown
            evse.evseId to evse.copy(availabilityState = state)
        }
        val evses = pairs.toMap()
        return location.copy(
            evses = evses
        ).let { it.copy(poiType = computeLocationFlags(it)) }
    }

    /**
     * Example: maxPowerLive 0x200 with the flag off and plugMask 0x3800 passes a Fast CCS
     * connector, since 0x800 & 0x3800 and 0x200 & 0x200 are both non-zero. It fails a Rapid one,
     * since 0x400 & 0x200 is 0. Speed always comes from maxPowerLive, even when the plug types
     * come from plugMask.
     */
    private fun matchesPlugFilter(connector: Connector): Boolean {
        val selectedMask = maxPowerLive.value ?: 0

        // Plug types come from the map filter when enabled and migrated, otherwise from the car's plug mask
        val typeMask = if (isRoamingEnabled.get() && appPreferences.hasMigratedToMapFilterPlugs) {
            selectedMask
        } else {
            plugMask
        }

        // Any type other than CCS or CHAdeMO is treated as Type2.
        val conType = when(connector.type) {
            ConnectorType.CCS -> 0x800 // CCS = 2048
            ConnectorType.CHAdeMO -> 0x1000 // CHADMO = 4096
            else -> 0x2000  // TYPE2 = 8192
        }
        val typeMatch = (typeMask and conType) != 0

        // Any speed other than Fast or Rapid is treated as standard.
        val conSpeed = when(connector.speed) {
            ConnectorSpeed.Fast -> 0x200 // fast = 512
            ConnectorSpeed.Rapid -> 0x400 // rapid = 1024
            else -> 0x100 // standard = 256
        }

        val speedMatch = (selectedMask and conSpeed) != 0

        return typeMatch && speedMatch
    }

    /**
     * Opens the public, roaming and availability streams of the realtime database. Each stream
     * replaces the job it left in stateJob, cacheJob, mapJob or roamingJob, so a repeated call does
     * not stack listeners.
     */
    suspend fun locationAndAvailability() {
        OpenLocationAndAvailabilityStreams(appScope, this).run()
    }

    /** Starts listening to the availability of each EVSE of a selected roaming location. */
    suspend fun connectToRoamingAvailability(location: Location) {
        ConnectToRoamingAvailabilityEvses(appScope, location, this).connect()
    }

    /** Rebuilds every known location from the stored availability and emits the flagged ones. */
    fun updatePoisFromAvailability() {
        UpdatePoisFromAvailabilityData(appScope, this).run()
    }

    internal suspend fun removeLocation(location: Location) {
        RemoveLocation(this, location).run()
    }

    /**
     * avoid is sent to the API as plugTypes. A false status or a missing body gives ServerError.
     * Unauthorized maps to NotAuthorized, network and timeout errors to NetworkConnection, and the
     * other errors to ServerError.
     */
    suspend fun getLocationRoute(
        lat: Double,
        lng: Double,
        endLat: Double,
        endLng: Double,
        avoid: List<String>
    ): Either<Failure, RouteData> {
        return when (val result = api.getRoute(fromLng = lng, fromLat = lat, toLng = endLng, toLat = endLat, plugTypes = avoid)) {
            is ApiResult.ApiSuccess -> {
                if (result.body.status) {
                    result.body.data?.let { data ->
                        var totalDistance = 0.0
                        var previous = data.route[0]
                        val list = mutableListOf<LocationCoordinates>()
                        // The first pass measures point 0 against itself, so it adds 0 m; every
                        // point is added to the list in order. distanceTo returns metres, so three
                        // points 500 m apart sum to 1000 m, which becomes 1.0 after the division
                        // by 1000.
                        for (next in data.route) {
                            val distance = android.location.Location("point A").apply {
                                this.latitude = next.lat
                                this.longitude = next.lng
                            }.distanceTo(android.location.Location("point B").apply {
                                this.latitude = previous.lat
                                this.longitude = previous.lng
                            }).toDouble()
                            previous = next
                            totalDistance += distance
                            list.add(LocationCoordinates(previous.lat, previous.lng))
                        }
                        Either.Right(RouteData(RouteData(list).routeCoordinates, totalDistance / 1000.0))
                    } ?: Either.Left(Failure.ServerError)
                } else {
                    Either.Left(Failure.ServerError)
                }
            }
            is ApiResult.UnauthorizedError -> Either.Left(Failure.NotAuthorized)
            is ApiResult.NetworkError -> Either.Left(Failure.NetworkConnection)
            is ApiResult.SocketTimeoutError -> Either.Left(Failure.NetworkConnection)
            is ApiResult.ApiError -> Either.Left(Failure.ServerError)
            is ApiResult.UnknownError -> Either.Left(Failure.ServerError)
        }
    }

    /**
     * Sessions with no charge point, or whose charge point has no known location, are skipped. The
     * EVSE states are rebuilt from the stored availability. The batch is emitted even when it is
     * empty.
     */
    internal suspend fun updateStateLocations(stateIds: List<String>) {
        val list = mutableListOf<Location>()
        // FIND LOCATION
        for (id in stateIds) {
            val session = sessionManager.getSession(id)
            val location = session?.let { s ->
                s.chargePointId?.let { cpId ->
                    findLocationByChargePoint(cpId)?.let { loc ->
                        applyAvailability(loc, buildAvailabilityMap(loc))
                    }
                }
            }

            if (location != null) list.add(location)

        }
        // emit full location to subscribers for updates
        emitPoiUpdate(list)
    }

    internal suspend fun updateRoamingLocations(sessions: List<RoamingSession>) {
        val list = mutableListOf<Location>()
        // FIND LOCATION
        for (session in sessions) {
            // Every EVSE is given Unknown here, whatever is stored, but the flags still come from
            // availabilityByEvseId through computeLocationFlags.
            val location = session.evseId?.let { evseId ->
                findLocationByEvseId(evseId)?.let { loc ->
                    val availMap = loc.evses.values.associate { evse ->
                        evse.evseId to EvseAvailability(evse.evseId, loc.id, AvailabilityState.Unknown)
                    }
                    applyAvailability(loc, availMap)
                }
            }

            if (location != null) list.add(location)

        }
        // emit full location to subscribers for updates
        emitPoiUpdate(list)
    }

    fun findLocationByChargePoint(chargePointId: String?): Location? =
        findPoiData(chargePointId)?.id?.let { findLocation(it) }

    fun getPoiIdForChargePoint(chargePointId: String?): String? =
        findPoiData(chargePointId)?.id

    /**
     * Collects the animations for connectors on the session's charge point whose id, compared as a
     * string, equals the session's connector id. Vendors outside the five listed add nothing. An
     * id is returned only when exactly one distinct animation remains; none or several give null.
     */
    fun getLottieIdForSession(sessionId: String): Int? {
        val session = sessionManager.getSession(sessionId)
        val chargePointId = session?.chargePointId
        val connId = session?.connectorId

        if (session == null || chargePointId == null || connId == null) return null

        val findLocationByChargePoint = findLocationByChargePoint(chargePointId)  ?: return null

        val group = buildList {
            for (evse in findLocationByChargePoint.evses.values) {
                for (connector in evse.connectors.values) {
                    val connectorid = connector.connectorId.toString()

                    if (evse.chargePointId == chargePointId && connectorid == connId) {
                        when (evse.vendorType) {
                            VendorType.EBG -> add(LottieType("ebg", R.string.ebg_charge_flow_json))
                            VendorType.ABB -> add(LottieType("abb", R.string.abb_charge_flow_json))
                            VendorType.UFC -> add(LottieType("ufc", R.string.ufc_charge_flow_json))
                            VendorType.KEBA -> add(LottieType("keba", R.string.keba_charge_flow_json))
                            VendorType.ALPI -> add(
                                LottieType(
                                    "alpi",
                                    R.string.alpi_temp_charge_flow_json
                                )
                            )
                            else -> {}
                        }
                    }
                }
            }
        }.distinct().take(4)

        return if (group.size == 1
            && group.first().type != "unknown"
        ) {
            group.first().lottieId
        } else {
            null
        }
    }

    /**
     * Bits: 0x20 charging; 0x100, 0x200 and 0x400 standard, fast and rapid; 0x2000, 0x800 and
     * 0x1000 Type2, CCS and CHAdeMO; and one availability bit. Example: a non-roaming location
     * with one available Rapid CCS connector that passes the filter and is not charging gives
     * 0x400 | 0x800 | 0x1 = 0xC01.
     */
    private fun computeLocationFlags(location: Location): Int {
        val hasFast = location.connectorCountOf { it.speed == ConnectorSpeed.Fast } > 0
        val hasStandard = location.connectorCountOf { it.speed == ConnectorSpeed.Standard } > 0
        val hasRapid = location.connectorCountOf { it.speed == ConnectorSpeed.Rapid } > 0
        val hasType2 = location.connectorCountOf { it.type == ConnectorType.Type2 } > 0
        val hasCCS = location.connectorCountOf { it.type == ConnectorType.CCS } > 0
        val hasChadeMo = location.connectorCountOf { it.type == ConnectorType.CHAdeMO } > 0

        val activeEvse = location.evses.values.any { evse ->
            evse.connectors.values.any { connector ->
                val chargePointId = evse.chargePointId
                val connectorId = connector.connectorId.toString()
                // When a smart session exists for the connector, its isCharging decides; otherwise
                // any charging roaming session on the same EVSE counts.
                val smartSession = sessionManager.sessionInfos.value?.values?.firstOrNull {
                    it.chargePointId == chargePointId && it.connectorId == connectorId
                }
                smartSession?.isCharging() ?: roamingSessionManager.sessionsFlow.value.values
                    .any { it.isCharging && it.evseId == evse.evseId }
            }
        }
        // charging flag 0x20
        var result = if (activeEvse) {
            0x20
        } else {
            0
        }

        // connector speed and type flags
        if (hasRapid) result = result or 0x400
        if (hasFast) result = result or 0x200
        if (hasStandard) result = result or 0x100
        if (hasType2) result = result or 0x2000
        if (hasCCS) result = result or 0x800
        if (hasChadeMo) result = result or 0x1000

        // The map only holds EVSEs that pass the current plug filter, so the availability bit
        // changes when the filter changes.
        val map = getAvailableEvseMap(location)
        // Only one availability bit is set. A roaming location gets 0x2 when any EVSE passes the
        // filter. Otherwise 0x1 if any EVSE is available, then 0x4 if any is not out of service,
        // then 0x10 if some pass the filter, and 0 when none does.
        val availabilityFlags = when {
            location.isRoaming ->
                if (map.isEmpty()) 0 else 0x2

            map.values.any { it.isAvailable == true } ->
                0x1

            map.values.any { it.isOutOfService == false } ->
                0x4

            map.isNotEmpty() ->
                0x10

            else ->
                0
        }

        return result or availabilityFlags
    }

    /**
     * Unlike getAvailableEvseMap, this covers every EVSE with no plug filter. For a roaming EVSE
     * with nothing stored the value is null, which applyAvailability still turns into Unknown.
     */
    internal fun buildAvailabilityMap(location: Location) =
        location.evses.values.associate { evse ->
            val availability = availabilityByEvseId[evse.evseId] ?: if (location.isRoaming) {
                null
            } else {
                EvseAvailability(
                    evseId = evse.evseId,
                    locationId = location.id,
                    availabilityState = AvailabilityState.Unknown
                )
            }
            evse.evseId to availability
        }
}
