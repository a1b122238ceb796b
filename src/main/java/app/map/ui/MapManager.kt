package app.map.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Point
import android.location.Geocoder
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import app.location.MapRepository
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.Circle
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.maps.model.PolygonOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.gms.maps.model.TileOverlay
import dk.ixvovo.app.R
import dk.ixvovo.bright.AppForegroundScope
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.map.model.AvailabilityState
import dk.ixvovo.bright.map.model.Connector
import dk.ixvovo.bright.map.model.ConnectorSpeed
import dk.ixvovo.bright.map.model.ConnectorType
import dk.ixvovo.bright.map.model.Evse
import dk.ixvovo.bright.map.model.HomeLocation
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.map.model.RouteData
import dk.ixvovo.bright.map.model.VendorType
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import logging.AppLogger
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import util.LocaleUtils
import kotlin.math.cos
import kotlin.math.pow

fun LocationCoordinates.toLatLng(): LatLng = LatLng(lat, lng)

/**
 * Controller of the map screen's GoogleMap (a Koin single shared by MapFragment and the map view
 * model): markers of the selected, semi-public, home and charging locations, the tile overlay of
 * all other POIs, the route lines, the camera and the user's location marker. The map itself is
 * set in MapFragment.onMapReady and cleared in onDestroyView.
 */
class MapManager(val context: Context) : KoinComponent {

    @get:JvmName("mapStoreProperty") val mapStore: MapRepository by inject()
    val appForegroundScope: AppForegroundScope by inject()

    /** The POI source for the tile renderer (the map repository). */
    val poiViewModel: MapRepository get() = mapStore

    fun getMapStore(): MapRepository = mapStore

    @JvmField var googleMap: GoogleMap? = null
    var watermarkParent: ViewGroup? = null
    var selectedMarkerIcon: BitmapDescriptor? = null
    var currentLocationIcon: BitmapDescriptor? = null
    var tileJob: Job? = null
    var poiRenderer: TileOverlay? = null
    /** The tile overlay as the fragment removes it on destroy. */
    val overlay: TileOverlay? get() = poiRenderer
    var mapHolder: MapView? = null
    /** Google's own points of interest are hidden so only the charge points stand out. */
    val mapStyleOption = MapStyleOptions("[{\"featureType\":\"poi\",\"stylers\":[{\"visibility\":\"off\"}]}]")

    @JvmField var zoom: Float = DEFAULT_ZOOM
    var cameraMode = 0
    var startingPointSet = false
    var lastKnownLocation: LocationCoordinates? = null
    @JvmField var lastCenter: LocationCoordinates? = null
    @JvmField var userLocation: LocationCoordinates? = null
    @JvmField var selectedCoordinates: LocationCoordinates? = null

    // Padding of the visible map area, in pixels
    var mapOffsetX = 0
    var mapOffsetY = 0
    var padding = context.resources.getDimensionPixelSize(R.dimen.unit) * 4
    var poiDetailsMiniHeight = 0
    var poiDetailsMiniWidth = 0

    // Filters, set from the map filter screen
    /** Plug and speed bits of the map filter. */
    @JvmField var plugMask = 0x3F1F
    /** Plug bits of the selected car; with no car every plug type is shown. */
    val carPlugMask: Int get() = mapStore.lastPlugMask
    @JvmField var allowRoamingDk = true
    @JvmField var allowRoamingOther = true
    @JvmField var blockedRoamingIds: Set<String> = emptySet()
    var filterMask: Int
        get() = plugMask
        set(value) { plugMask = value }
    val showDomesticRoaming: Boolean get() = allowRoamingDk
    val showForeignRoaming: Boolean get() = allowRoamingOther
    val hiddenRoamingFilterIds: Set<String> get() = blockedRoamingIds

    // Markers
    @JvmField val markersById = LinkedHashMap<String, Marker>()
    private val shownLocations = LinkedHashMap<String, Location>()
    var selectedMarker: Marker? = null
    var selectedMarkerTag: String? = null
    var myLocationMarker: Marker? = null
    var myLocationMarkerVisible = true
    /** Whether the current-location marker lies flat on the map (turning with it) rather than facing the viewer. */
    @JvmField var flatMarkers = true
    /** The user's location marker, rotated with the compass bearing. */
    @JvmField var currentLocationMarker: Marker? = null
    val homeLocations = ArrayList<HomeLocation>()
    private var semiPublicShown = false
    private var markersVisible = true

    // Pulses around charging POIs
    @JvmField val fadeAnimators = HashMap<String, ValueAnimator>()
    @JvmField val fadeCircles = HashMap<String, Circle>()
    @JvmField val pulseCircles = HashMap<String, Circle>()
    @JvmField var maxPulses = 800L

    // Route
    @JvmField var routeLine: Polyline? = null
    @JvmField var routeLineSecondary: Polyline? = null
    var polygon: Polygon? = null
    @JvmField var showBuildings = false
    @JvmField val routeData = MutableLiveData<RouteData>()
    private val routeStateHolder = RouteState()

    /** Camera target, zoom, route and polygon of an ongoing charge route, kept across map recreation. */
    class RouteState {
        val cameraTarget = MutableLiveData<LatLng>()
        val cameraZoom = MutableLiveData<Float>()
        val route = MutableLiveData<RouteData>()
        val polygonPoints = MutableLiveData<List<LatLng>>()
    }

    fun routeState(): RouteState = routeStateHolder

    val geocoder: Geocoder by lazy { Geocoder(context) }
    val addressCache = HashMap<String, LatLng>()

    /** Tracks the camera zoom so marker sizes and pulses follow it, and the markers the tiles leave above their zoom. */
    val cameraListener = GoogleMap.OnCameraIdleListener {
        val map = googleMap ?: return@OnCameraIdleListener
        zoom = map.cameraPosition.zoom
        if (markersAboveTiles != zoom >= TILE_MAX_ZOOM) refreshPois(locations)
        mapStore.zoomLive.value = zoom
        mapStore.cameraPositionLive.value = map.cameraPosition.target
    }

    // Camera

    /** The camera saved by the fragment on destroy, or an empty one. */
    fun savedCameraState(): CameraState = CameraState(googleMap?.cameraPosition)

    class CameraState(private val position: CameraPosition?) {
        fun hasCameraPosition(): Boolean = position != null && position.target.latitude != 0.0
    }

    fun moveToDefaultPosition() {
        googleMap?.moveCamera(CameraUpdateFactory.newLatLngZoom(DEFAULT_POSITION, DEFAULT_ZOOM))
    }

    fun moveCamera(coordinates: LocationCoordinates?, zoom: Float?) {
        coordinates ?: return
        val target = coordinates.toLatLng()
        val update = if (zoom != null) CameraUpdateFactory.newLatLngZoom(target, zoom) else CameraUpdateFactory.newLatLng(target)
        googleMap?.moveCamera(update)
    }

    fun animateTo(coordinates: LocationCoordinates, zoom: Float, onFinish: (() -> Unit)?) =
        animateCamera(coordinates, zoom, onFinish)

    fun animateCamera(coordinates: LocationCoordinates, zoomValue: Float, onFinish: (() -> Unit)?) {
        val map = googleMap
        if (map == null) {
            onFinish?.invoke()
            return
        }
        map.animateCamera(CameraUpdateFactory.newLatLngZoom(coordinates.toLatLng(), zoomValue), object : GoogleMap.CancelableCallback {
            override fun onFinish() {
                onFinish?.invoke()
            }

            override fun onCancel() {}
        })
    }

    /** Whether the camera stands at [coordinates] at [zoomValue] or closer. */
    fun isCameraAt(coordinates: LocationCoordinates?, zoomValue: Float): Boolean {
        val camera = googleMap?.cameraPosition ?: return false
        return coordinates != null && camera.zoom >= zoomValue && camera.target == coordinates.toLatLng()
    }

    fun zoomToMarker(id: String, zoom: Float, onFinish: (() -> Unit)? = null) {
        val location = findLocation(id) ?: return
        animateCamera(location.coordinates, zoom, onFinish)
    }

    fun moveCameraToPoi(id: String, zoom: Float, onFinish: (() -> Unit)? = null) = zoomToMarker(id, zoom, onFinish)

    fun zoomToFit(points: List<LatLng>) {
        val map = googleMap ?: return
        if (points.isEmpty()) return
        if (points.size == 1) {
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(points[0], 15.0f))
            return
        }
        val builder = LatLngBounds.builder()
        points.forEach { builder.include(it) }
        padBounds(this, builder)
        map.animateCamera(CameraUpdateFactory.newLatLngBounds(builder.build(), padding))
    }

    /** Applies the sheet and inset padding to the map so its controls stay visible. */
    /** Turns all map gestures (pan, zoom, tilt, rotate) on or off. */
    fun setGesturesEnabled(enabled: Boolean) {
        googleMap?.uiSettings?.setAllGesturesEnabled(enabled)
    }

    fun updatePadding() {
        googleMap?.setPadding(mapOffsetX, mapOffsetY, mapOffsetX, mapStore.bottomInset + poiDetailsMiniHeight)
    }

    /** Screen position of the user's location, or null while unknown. */
    fun myLocationScreenPoint(): Point? {
        val map = googleMap ?: return null
        val location = userLocation ?: return null
        return map.projection.toScreenLocation(location.toLatLng())
    }

    /** Shows the map area around the user once the first location fix arrived. */
    fun animateContainer() {
        val location = userLocation ?: lastKnownLocation ?: return
        if (!startingPointSet) {
            animateCamera(location, 12.0f, null)
        }
    }

    // User location

    fun updateUserLocation(location: LocationCoordinates, bearing: Float?) = moveCurrentLocation(location, bearing)

    fun moveCurrentLocation(location: LocationCoordinates, bearing: Float?) {
        userLocation = location
        lastKnownLocation = location
        val map = googleMap ?: return
        val marker = currentLocationMarker
        if (marker == null) {
            val options = MarkerOptions().position(location.toLatLng()).anchor(0.5f, 0.5f).flat(flatMarkers).zIndex(10.0f)
            currentLocationIcon?.let { options.icon(it) }
            val added = map.addMarker(options)
            added?.isVisible = myLocationMarkerVisible
            currentLocationMarker = added
            myLocationMarker = added
        } else {
            marker.position = location.toLatLng()
        }
        if (bearing != null) {
            currentLocationMarker?.rotation = -bearing + 180
        }
    }

    // POIs

    @get:JvmName("locationsProperty") val locations: List<Location> get() = mapStore.locationsState.value
    fun getLocations(): List<Location> = locations

    fun allPois(): List<Location> = locations

    fun findLocation(id: String): Location? =
        locations.firstOrNull { it.id == id } ?: homeLocations.firstOrNull { it.id == id }?.toLocation()

    fun locationForMarker(id: String): Location? = findLocation(id)

    /** Locations with a charge in progress. */
    fun getChargingPois(): ArrayList<Location> = ArrayList(locations.filter { it.isCharging })

    /** Whether a semi-public charger lies in the part of the map on screen (they are only for users close to them). */
    fun hasSemiPublicChargers(): Boolean {
        val bounds = googleMap?.projection?.visibleRegion?.latLngBounds ?: return false
        return locations.any { it.isSemiPublic && bounds.contains(it.coordinates.toLatLng()) }
    }

    /** Whether a POI passes the map filter: plug and speed bits, roaming countries and operators. */
    fun shouldShowPoi(location: Location, bounds: LatLngBounds?): Boolean {
        if (bounds != null && !bounds.contains(location.coordinates.toLatLng())) return false
        if (location.isSemiPublic) return semiPublicShown
        val type = location.poiType
        if ((carPlugMask and type and 0x3800) == 0 && (type and 0x3800) != 0) return false
        if ((type and plugMask and 0x700) == 0 && (type and 0x700) != 0) return false
        // Availability bits (0x1 available, 0x4 unavailable, 0x10 out of order) must all be chosen.
        if ((type and plugMask and 0x15) != (type and 0x15)) return false
        if (location.isRoaming) {
            if ((plugMask and 2) == 0) return false
            val domestic = location.operator.countryCode == "DK"
            if (domestic && !allowRoamingDk) return false
            if (!domestic && !allowRoamingOther) return false
            if (blockedRoamingIds.contains(location.roamingFilterId)) return false
        }
        return true
    }

    /**
     * Markers are kept for semi-public and charging locations; all other POIs are drawn by the
     * tile overlay below its zoom (PoiTileRenderer) and get their marker from that zoom up.
     */
    private fun needsMarker(location: Location): Boolean =
        (location.isSemiPublic && semiPublicShown) || location.isCharging || (!location.isSemiPublic && zoom >= TILE_MAX_ZOOM)

    fun loadMarkers() {
        refreshPois(locations)
        homeLocations.forEach { addMarker(it.toLocation()) }
    }

    /** Whether the markers were last laid out for a zoom the tiles leave to them. */
    private var markersAboveTiles = false

    fun refreshPois(newLocations: List<Location> = locations) {
        if (markersAboveTiles != zoom >= TILE_MAX_ZOOM) {
            markersAboveTiles = zoom >= TILE_MAX_ZOOM
            if (newLocations !== locations) return refreshPois(locations)
        }
        for (location in newLocations) {
            shownLocations[location.id] = location
            if (needsMarker(location) && shouldShowPoi(location, null)) addMarker(location) else removeMarker(location.id)
        }
        poiRenderer?.clearTileCache()
    }

    fun recreateAllPois() {
        clearAllPois()
        poiRenderer?.clearTileCache()
        loadMarkers()
    }

    fun clearAllPois() {
        markersById.values.forEach { it.remove() }
        markersById.clear()
        shownLocations.clear()
    }

    fun removePoi(id: String) {
        removeMarker(id)
        shownLocations.remove(id)
    }

    private fun addMarker(location: Location) {
        val map = googleMap ?: return
        val icon = LocaleUtils.poiIconResource(location.poiType, location.isSemiPublic, location.id == selectedMarkerTag)
        // Semi-public markers stay visible while the others are hidden (as in setMarkersVisible).
        val options = MarkerOptions().position(location.coordinates.toLatLng()).visible(markersVisible || location.isSemiPublic)
        if (icon != null) {
            val drawable = androidx.core.content.ContextCompat.getDrawable(context, icon)
            if (drawable != null) options.icon(MarkerIconUtils.fromDrawable(drawable))
        }
        markersById.remove(location.id)?.remove()
        val marker = map.addMarker(options) ?: return
        marker.tag = location.id
        markersById[location.id] = marker
    }

    private fun removeMarker(id: String) {
        markersById.remove(id)?.remove()
    }

    fun setMarkersVisible(visible: Boolean) {
        markersVisible = visible
        markersById.forEach { (id, marker) -> marker.isVisible = visible || findLocation(id)?.isSemiPublic == true }
        poiRenderer?.isVisible = visible
    }

    /** Shows or hides the semi-public markers, then calls [onShown]. */
    fun showSemiPublicMarkers(show: Boolean, showOthers: Boolean, onShown: () -> Unit) {
        semiPublicShown = show
        if (showOthers) setMarkersVisible(true)
        locations.filter { it.isSemiPublic }.forEach {
            if (show && shouldShowPoi(it, null)) addMarker(it) else removeMarker(it.id)
        }
        onShown()
    }

    /** Home chargers of the user, placed at the geocoded installation addresses. */
    suspend fun updateAllHomePois(installations: List<Installation>) {
        homeLocations.forEach { removeMarker(it.id) }
        homeLocations.clear()
        for (installation in installations) {
            val address = installation.fullAddress ?: continue
            val position = addressCache[address] ?: AddressGeocodeTask(this, address).invokeSuspend() ?: continue
            val connector = Connector(
                "${installation.chargeBoxId}-${installation.connectorId}",
                installation.connectorId,
                HOME_CHARGER_KW,
                ConnectorType.Type2,
                ConnectorSpeed.Standard
            )
            val evse = Evse(
                installation.chargeBoxId,
                installation.chargeBoxId,
                mapOf(installation.connectorId.toString() to connector),
                VendorType.KEBA,
                AvailabilityState.Unknown
            )
            val home = HomeLocation(installation.chargeBoxId, mapOf(evse.evseId to evse), position.latitude, position.longitude, false)
            homeLocations.add(home)
            addMarker(home.toLocation())
        }
    }

    // Selection

    fun selectMarker(id: String) {
        val location = findLocation(id) ?: return
        selectedMarkerTag = id
        selectedCoordinates = location.coordinates
        showSelectedMarker(location.coordinates)
    }

    fun selectPoi(id: String) = selectMarker(id)

    fun showSelectedMarker(coordinates: LocationCoordinates) {
        val map = googleMap ?: return
        selectedMarker?.remove()
        val options = MarkerOptions().position(coordinates.toLatLng()).zIndex(5.0f)
        selectedMarkerIcon?.let { options.icon(it) }
        selectedMarker = map.addMarker(options)
    }

    fun deselectPoi() = clearSelection()

    fun clearSelection() {
        selectedMarker?.remove()
        selectedMarker = null
        selectedMarkerTag = null
        selectedCoordinates = null
        removeRouteLines()
    }

    // Route

    fun drawRoute(route: RouteData): Polyline? = addRouteData(route)

    fun addRouteData(route: RouteData): Polyline? =
        addRoute(route.routeCoordinates.map { it.toLatLng() })

    fun addRoute(points: List<LatLng>): Polyline? {
        val map = googleMap ?: return null
        val options = PolylineOptions().addAll(points)
            .color(context.getColor(R.color.colorPrimary))
            .width(context.resources.getDimension(R.dimen.unit) * 0.5f)
        return map.addPolyline(options)
    }

    fun drawPolygon(points: List<LatLng>): Polygon? {
        val map = googleMap ?: return null
        return map.addPolygon(PolygonOptions().addAll(points).strokeWidth(0f).fillColor(context.getColor(R.color.colorPrimary) and 0x40FFFFFF))
    }

    fun removeRouteLines() {
        routeLine?.remove()
        routeLine = null
        routeLineSecondary?.remove()
        routeLineSecondary = null
    }

    /** Stops the pulses and the tile job when the map view goes away. */
    fun stopUpdates() {
        fadeAnimators.values.forEach { it.cancel() }
        fadeAnimators.clear()
        fadeCircles.values.forEach { it.remove() }
        fadeCircles.clear()
        pulseCircles.values.forEach { it.remove() }
        pulseCircles.clear()
        tileJob?.cancel()
        tileJob = null
        markersById.clear()
        currentLocationMarker = null
        selectedMarker = null
        poiRenderer = null
        AppLogger.log("MapManager stopped")
    }

    /** Starts the tile overlay once the POIs are known. */
    fun startTiles() {
        tileJob = appForegroundScope.launch { TileProviderInitJob(this@MapManager).run() }
    }

    companion object {
        val DEFAULT_POSITION: LatLng get() = MarkerIconUtils.DEFAULT_LOCATION
        const val DEFAULT_ZOOM = 7.0f
        /** The zoom from which the tile overlay draws no more POIs (PoiTileRenderer) and markers take over. */
        const val TILE_MAX_ZOOM = 8.0f
        const val HOME_CHARGER_KW = 11

        /** Metres covered by [pixels] screen pixels at [latitude] and [zoom]. */
        @JvmStatic
        fun metersPerPixel(pixels: Float, latitude: Double, zoom: Float): Double =
            pixels * 156543.03392 * cos(Math.toRadians(latitude)) / 2.0.pow(zoom.toDouble())

        /** Widens the bounds so markers at the edges stay clear of the map padding. */
        @JvmStatic
        fun padBounds(manager: MapManager, builder: LatLngBounds.Builder) {
            val bounds = builder.build()
            val latPad = (bounds.northeast.latitude - bounds.southwest.latitude) * 0.1
            val lngPad = (bounds.northeast.longitude - bounds.southwest.longitude) * 0.1
            builder.include(LatLng(bounds.northeast.latitude + latPad, bounds.northeast.longitude + lngPad))
            builder.include(LatLng(bounds.southwest.latitude - latPad, bounds.southwest.longitude - lngPad))
        }
    }
}
