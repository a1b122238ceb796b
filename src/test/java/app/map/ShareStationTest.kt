/*
 * In setUp, opens the map in MainActivity, loads charge points and selects one. The tests then
 * drive the share sheet through its view model and check the intents it starts. Sharing as text
 * goes through a chooser wrapping ACTION_SEND. Directions need a maps app registered with the
 * package manager plus the user's location, and produce an https VIEW intent aimed at that app.
 */
package app.map

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import app.location.MapRepository
import app.map.ui.MapState
import app.map.ui.MapViewModel2
import app.sharesheet.ShareSheetDialogFragment
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.map.model.ShareSheetItemType
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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

/** Directions to a charge point in a maps app, or its address shared with another app, from the map's share sheet. */
@RunWith(RobolectricTestRunner::class)
class ShareStationTest {

    /**
     * Package of the maps app; the test registers an activity under it so the sheet can offer
     * directions.
     */
    private val mapsApp = "com.google.android.apps.maps"
    private lateinit var activity: MainActivity
    private lateinit var map: MapViewModel2

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        val maps: MapRepository = GlobalContext.get().get()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        activity.getNavController().navigate(R.id.mapScreen)
        idle()
        map = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<MapFragment>().first().viewModel
        runBlocking { maps.locationAndAvailability() }
        // Waits up to 30 s for the charge point to arrive, draining the looper every 50 ms; if it
        // never comes, first below throws.
        val deadline = System.currentTimeMillis() + 30_000
        while (maps.evLocations.value.none { it.id == "loc-dk-0001" } && System.currentTimeMillis() < deadline) { idle(); Thread.sleep(50) }
        // Every test shares this selected charge point.
        map.selectLocation(maps.evLocations.value.first { it.id == "loc-dk-0001" }, true, true)
        idle()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the share sheet as the map's share button does, and returns it. */
    private fun openShareSheet(): ShareSheetDialogFragment {
        // Setting the map state is what shows the sheet; after idle, it is found in the activity's
        // fragment manager under its tag.
        map.mapState.value = MapState.SHARE_SHEET_DIALOG
        idle()
        return activity.supportFragmentManager.findFragmentByTag("share_sheet_dialog_fragment") as ShareSheetDialogFragment
    }

    @Test
    fun theAddressIsSharedAsText() {
        val sheet = openShareSheet()
        // Without a maps app only "other apps" is offered.
        assertEquals(1, sheet.viewModel.shareItemsLiveData.get()!!.itemCount)
        sheet.viewModel.onItemClicked(ShareSheetItemType.OTHER)

        // Started activities are recorded on the application's shadow and taken one at a time with
        // nextStartedActivity.
        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        // The text is street, postcode and city on their own lines, then a place link with spaces
        // written as "+".
        assertEquals(
            "Testvej 1\n2300 København S\nhttps://www.google.com/maps/place/Testvej+1+2300+København+S",
            send.getStringExtra(Intent.EXTRA_TEXT)
        )
    }

    @Test
    fun directionsOpenInTheMapsAppFromTheUsersLocation() {
        val component = ComponentName(mapsApp, "$mapsApp.MapsActivity")
        // Registers the maps activity with a VIEW filter for https in the default category, so the
        // sheet offers a second item for directions.
        shadowOf(activity.packageManager).addActivityIfNotPresent(component)
        shadowOf(activity.packageManager).addIntentFilterForActivity(component, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataScheme("https")
        })
        // The user's position becomes the origin of the directions.
        map.userLocation.value = LocationCoordinates(55.67, 12.56)

        val sheet = openShareSheet()
        assertEquals(2, sheet.viewModel.shareItemsLiveData.get()!!.itemCount)
        sheet.viewModel.onItemClicked(ShareSheetItemType.GOOGLE_MAPS)

        val view = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, view.action)
        assertEquals(mapsApp, view.`package`)
        val url = view.dataString!!
        assertTrue(url, url.startsWith("https://www.google.com/maps/dir/?api=1&origin="))
        // Only the start and the end of the URL are fixed: the destination is the selected charge
        // point and the travel mode is driving.
        assertTrue(url, url.endsWith("&destination=55.6612,12.599&travelmode=driving"))
    }

    @Test
    fun noDirectionsWithoutTheUsersLocation() {
        map.userLocation.value = null
        openShareSheet().viewModel.onItemClicked(ShareSheetItemType.GOOGLE_MAPS)
        // generateSequence drains every recorded started activity until nextStartedActivity
        // returns null, and none of them may be a VIEW.
        val started = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }
        assertNull(started.firstOrNull { it.action == Intent.ACTION_VIEW })
    }
}
