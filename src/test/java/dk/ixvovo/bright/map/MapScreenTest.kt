/*
 * Drives MainActivity's map screen under Robolectric through the MapManager held in Koin. setUp
 * starts the backend and sets hasSkippedAuth. openMap builds the activity and waits for the map
 * destination and a GoogleMap, and deviceAt sets a GPS last-known location on the shadow
 * LocationManager. Tests grant or withhold location permission, then check the current-location
 * marker and what the my-location button does. Others check the semi-public button's markers, zoom
 * and sheet, tile redraws after a Firebase Realtime Database availability change, taps and links
 * that select a POI, and the enable-location button after permission is granted on resume.
 */
package dk.ixvovo.bright.map

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.constraintlayout.motion.widget.MotionLayout
import app.analytics.UserSettings
import app.location.MapRepository
import app.map.ui.MapManager
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.database.FirebaseDatabase
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.settleDrawing
import dk.ixvovo.bright.startBackend
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * On the map screen: live availability drawn, the user's location, the location services dialog,
 * semi-public chargers (and their zoom ending with none in view), a charge point's marker and link opening its card.
 */
@RunWith(RobolectricTestRunner::class)
class MapScreenTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * deviceAt and the services test change this manager's shadow state before openMap builds the
     * activity.
     */
    private val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    private lateinit var mapManager: MapManager

    @Before
    fun setUp() {
        startBackend()
        // Set before any activity is built; none of these tests signs a user in.
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        mapManager = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openMap(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Both conditions are needed, because tests read markers, camera and projection from
        // googleMap right after this returns.
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen && mapManager.googleMap != null }
        return activity
    }

    private fun deviceAt(lat: Double, lng: Double) {
        val location = Location(LocationManager.GPS_PROVIDER).apply {
            latitude = lat
            longitude = lng
            time = System.currentTimeMillis()
        }
        // Only the GPS provider's last known location is set; permission is granted separately, so
        // a test can have a location without permission.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location)
    }

    @Test
    fun myLocationIsShownAndTheButtonCentresOnIt() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        deviceAt(55.6761, 12.5683)
        val activity = openMap()
        settle { mapManager.currentLocationMarker != null }
        assertEquals(LatLng(55.6761, 12.5683), mapManager.currentLocationMarker!!.position)

        activity.findViewById<View>(R.id.my_location_button).performClick()
        // The wait is on zoom 17 alone, and the camera target is then checked against the device
        // point.
        settle { mapManager.googleMap!!.cameraPosition.zoom == 17f }
        assertEquals(LatLng(55.6761, 12.5683), mapManager.googleMap!!.cameraPosition.target)
    }

    @Test
    fun withoutPermissionNoLocationAndLocationOffOpensTheServicesDialog() {
        // No permission is granted here, so the planted location yields no marker.
        deviceAt(55.6761, 12.5683)
        // Location is switched off, so the button is expected to open the services dialog.
        shadowOf(locationManager).setLocationEnabled(false)
        val activity = openMap()
        assertNull(mapManager.currentLocationMarker)

        activity.findViewById<View>(R.id.my_location_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.locationServicesDialog }
        assertEquals(R.id.locationServicesDialog, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun semiPublicChargersNearTheUserAreShownOnRequest() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        deviceAt(55.6650, 12.6050)
        val activity = openMap()
        // Waits for the user's marker and for MapManager to hold a semi-public location; the
        // loc-dk-0005 marker must still be absent until the button is pressed.
        settle { mapManager.currentLocationMarker != null && mapManager.locations.any { it.isSemiPublic } }
        val semiPublic = { mapManager.googleMap!!.markers.any { it.tag == "loc-dk-0005" } }
        assertFalse(semiPublic())

        activity.findViewById<View>(R.id.semi_public_charger_btn).performClick()
        settle { semiPublic() }
        assertTrue(semiPublic())
        assertEquals(17f, mapManager.googleMap!!.cameraPosition.zoom)
        // That one tap opens their sheet (its frames drawn).
        val motion = activity.findViewById<MotionLayout>(R.id.map_motion_layout)
        // settleDrawing is used here, since the MotionLayout transition has to reach progress 1 in
        // the semi_public state.
        settleDrawing(activity) { motion.currentState == R.id.semi_public && motion.progress == 1f }
        assertEquals(R.id.semi_public, motion.currentState)
        assertEquals(1f, motion.progress)
        // The user's location mark stands on the user's point.
        val mark = activity.findViewById<View>(R.id.semi_public_my_location_frame)
        val point = mapManager.myLocationScreenPoint()!!
        // The mark's centre (x plus half its width) must be within 1 pixel of the location's
        // screen point; for example, x 100 and width 40 give 120, which passes for a point at
        // 120.6.
        assertEquals(point.x.toFloat(), mark.x + mark.width / 2f, 1f)
        assertEquals(point.y.toFloat(), mark.y + mark.height / 2f, 1f)
    }

    @Test
    fun anAvailabilityChangeRedrawsItsChargePoint() {
        openMap()
        settle { mapManager.poiRenderer != null }
        val overlay = mapManager.googleMap!!.tileOverlays.single()
        // loc-dk-0002 (56.152, 10.213) lies in tile 33/19 of zoom 6.
        val before = overlay.getTile(33, 19, 6)
        // Getting the same tile object twice shows that tiles are reused until something changes.
        assertSame(before, overlay.getTile(33, 19, 6))

        val wasOutOfOrder = mapManager.locations.first { it.id == "loc-dk-0002" }.isOutOfOrder
        val status = FirebaseDatabase.getInstance().getReference("prod/availability/V1/clever/DK*CLV*E1012/status")
        // Writes whichever of Available or OutOfOrder the charge point does not have now, so the
        // test works from either starting state.
        status.setValue(if (wasOutOfOrder) "Available" else "OutOfOrder")
        settle { mapManager.locations.first { it.id == "loc-dk-0002" }.isOutOfOrder != wasOutOfOrder }
        // Idles once more so that work queued after the change runs before the tile is fetched
        // again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(!wasOutOfOrder, mapManager.locations.first { it.id == "loc-dk-0002" }.isOutOfOrder)
        // A different tile object shows that the earlier tile was replaced after the change.
        assertNotSame(before, overlay.getTile(33, 19, 6))
        // Writes the old status back, so the shared database is left as it was found.
        status.setValue(if (wasOutOfOrder) "OutOfOrder" else "Available")
    }

    /** A tap on the map view at [id]'s place, as a finger gives it. */
    private fun tap(activity: MainActivity, id: String) {
        val location = mapManager.locations.first { it.id == id }
        // The projection turns the location's coordinates into map-view pixels, so the touch lands
        // where the marker is drawn.
        val point = mapManager.googleMap!!.projection.toScreenLocation(LatLng(location.coordinates.lat, location.coordinates.lng))
        val mapView = activity.findViewById<View>(R.id.fragment_map_view)
        val time = SystemClock.uptimeMillis()
        // DOWN then UP at the same point, 50 ms apart with meta state 0, make a single tap.
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, point.x.toFloat(), point.y.toFloat(), 0))
        mapView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, point.x.toFloat(), point.y.toFloat(), 0))
    }

    private fun selectedPoi(): String? = GlobalContext.get().get<MapRepository>().selectedPoiId.value

    @Test
    fun aChargePointAtZoom15HasAMarkerWhoseTapOpensItsCard() {
        val activity = openMap()
        settle { mapManager.locations.any { it.id == "loc-dk-0001" } }
        // The camera is moved to the charge point at zoom 15, where the test expects a visible
        // marker with its id as tag.
        mapManager.moveCamera(mapManager.locations.first { it.id == "loc-dk-0001" }.coordinates, 15f)
        settle { mapManager.googleMap!!.markers.any { it.tag == "loc-dk-0001" && it.isVisible } }
        assertTrue(mapManager.googleMap!!.markers.any { it.tag == "loc-dk-0001" && it.isVisible })

        tap(activity, "loc-dk-0001")
        val motion = activity.findViewById<MotionLayout>(R.id.map_motion_layout)
        // Both must hold: MapRepository's selected POI id and the motion layout's selected state,
        // which is how the card shows.
        settle { selectedPoi() == "loc-dk-0001" && motion.currentState == R.id.selected }
        assertEquals("loc-dk-0001", selectedPoi())
        assertEquals(R.id.selected, motion.currentState)
    }

    @Test
    fun aChargePointLinkOpensItsCard() {
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen && mapManager.locations.any { it.id == "loc-dk-0002" } }
        // newIntent delivers the link to the activity that is already running.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/map/poi/loc-dk-0002")))
        val motion = activity.findViewById<MotionLayout>(R.id.map_motion_layout)
        settle { selectedPoi() == "loc-dk-0002" && motion.currentState == R.id.selected }
        assertEquals("loc-dk-0002", selectedPoi())
        assertEquals(R.id.selected, motion.currentState)
    }

    @Test
    fun theSemiPublicZoomEndsWithNoneInView() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // Aarhus: no semi-public charger near.
        deviceAt(56.1520, 10.2130)
        val activity = openMap()
        settle { mapManager.currentLocationMarker != null }

        activity.findViewById<View>(R.id.semi_public_charger_btn).performClick()
        val looper = shadowOf(Looper.getMainLooper())
        var steps = 0
        // Tasks run one at a time, at most 5000, so work that keeps posting more work fails the
        // assertion with the step count instead of hanging the test.
        while (!looper.isIdle && steps < 5000) {
            looper.runOneTask()
            steps++
        }
        assertTrue("the main thread still busy after $steps tasks", steps < 5000)
        // The zoom still ends at 17, and no marker for loc-dk-0005 is drawn.
        assertEquals(17f, mapManager.googleMap!!.cameraPosition.zoom)
        assertFalse(mapManager.googleMap!!.markers.any { it.tag == "loc-dk-0005" })
    }

    @Test
    fun turnOnLocationGoesOnceLocationIsGrantedAndOn() {
        deviceAt(55.6761, 12.5683)
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen && mapManager.googleMap != null }
        // Without permission, the enable-location button is expected to show once the map is up.
        settle { activity.findViewById<View>(R.id.enable_location_button).isShown }
        assertTrue(activity.findViewById<View>(R.id.enable_location_button).isShown)

        // The user grants location in the system settings and comes back to the app.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // pause then resume acts as the return from system settings, after which the button is
        // expected to hide.
        controller.pause().resume()
        settle { !activity.findViewById<View>(R.id.enable_location_button).isShown }
        assertFalse(activity.findViewById<View>(R.id.enable_location_button).isShown)
    }
}
