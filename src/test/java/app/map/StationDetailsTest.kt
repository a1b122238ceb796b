package app.map

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.motion.widget.MotionLayout
import app.analytics.UserSettings
import app.location.MapRepository
import app.map.ui.MapViewModel2
import app.map.ui.PoiPlugDisplayInfo
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.core.database.AppDatabase
import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.settleDrawing
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A charge point's details on the map (plugs, availability, price, opening hours on its opened card) and marking it a favourite. */
@RunWith(RobolectricTestRunner::class)
class StationDetailsTest {

    private lateinit var maps: MapRepository
    private lateinit var settings: UserSettings
    private lateinit var map: MapViewModel2
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        startBackend()
        // The map's cache, one database for the JVM's life, starts empty as on a new install; copies that an earlier
        // test cached have no opening hours and could land after the live ones.
        runBlocking { GlobalContext.get().get<AppDatabase>().locationDao().deleteAll() }
        maps = GlobalContext.get().get()
        settings = GlobalContext.get().get()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.getNavController().navigate(R.id.mapScreen)
        shadowOf(Looper.getMainLooper()).idle()
        map = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<MapFragment>().first().viewModel
        runBlocking { maps.locationAndAvailability() }
        settle { location("loc-dk-0001")?.let { it.openingHours != null && it.evses.values.any { e -> e.availabilityState.toString() == "Available" } } == true && location("loc-se-0101") != null }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun location(id: String): Location? = maps.evLocations.value.firstOrNull { it.id == id }

    private fun row(type: String): PoiPlugDisplayInfo = map.plugSummaries.get()!!.first { it.plugType == type }

    private fun signInEva() {
        BackendStandIn.addCustomer("eva@example.com", "Eva", "Lund")
        signIn("eva@example.com")
    }

    @Test
    @Config(qualifiers = "w360dp-h720dp")
    fun selectingAChargePointShowsItsPlugsAvailabilityAndPrice() {
        signInEva()
        map.selectLocation(location("loc-dk-0001")!!, true, true)
        settle { row("CCS").priceText.endsWith("kr/kWh") }

        assertEquals("Testvej Butikscenter", map.poiName.get())
        assertEquals("Clever", map.operatorName.get())
        // Open around the clock: no "Limited opening hours".
        assertFalse(map.openingHoursVisible.get())
        // Two fast CCS plugs, one of them free, at the regular price: 380 øre + 25 % VAT.
        assertEquals(listOf("CCS"), map.plugSummaries.get()!!.map { it.plugType })
        assertEquals(2, row("CCS").totalPlugs)
        assertEquals(1, row("CCS").availablePlugs)
        assertEquals("4.75 kr/kWh", row("CCS").priceText)
        // The card's plug row shows it.
        val price = { activity.findViewById<TextView>(R.id.plug_price) }
        settle { price().text.toString() == "4.75 kr/kWh" }
        assertEquals("4.75 kr/kWh", price().text.toString())
        assertTrue(price().isShown)

        // A charge point with limited hours says so.
        settle { location("loc-de-0201") != null }
        map.selectLocation(location("loc-de-0201")!!, true, true)
        assertTrue(map.openingHoursVisible.get())
        // The card's handle opens its details, which show the line and stand over the card's summary from the handle down.
        val motion = activity.findViewById<MotionLayout>(R.id.map_motion_layout)
        val handle = activity.findViewById<View>(R.id.show_hide_arrow)
        settleDrawing(activity) { motion.startState == R.id.selected && motion.endState == R.id.poi_details }
        handle.performClick()
        settleDrawing(activity) { motion.currentState == R.id.poi_details && motion.progress == 1f }
        val hours = activity.findViewById<TextView>(R.id.poi_details_hours)
        val shown = Rect()
        assertTrue(hours.getGlobalVisibleRect(shown) && shown.height() > 0 && hours.text.isNotEmpty())
        assertEquals(handle.bottom, activity.findViewById<View>(R.id.poi_details_content).top)
        // It has no service messages: their rows stay hidden.
        assertFalse(activity.findViewById<View>(R.id.poi_details_service_title).isShown || activity.findViewById<View>(R.id.poi_details_warning).isShown)
    }

    @Test
    fun aRapidPlugHasTheUltraPrice() {
        signInEva()
        map.selectLocation(location("loc-dk-0003")!!, true, true)
        settle { row("CHAdeMO").priceText.endsWith("kr/kWh") }
        assertEquals("5.75 kr/kWh", row("CCS").priceText)
        assertEquals("4.75 kr/kWh", row("CHAdeMO").priceText)
    }

    @Test
    fun aRoamingChargePointGetsItsRoamingPriceAndAvailability() {
        map.selectLocation(location("loc-se-0101")!!, true, true)
        // Its plugs' availability arrives one plug at a time after the selection, and the card counts again as each comes.
        settle { row("CCS").priceText.contains("SEK") && map.availableCount.get() == "1" }

        assertTrue(map.isRoamingPoi.get()!!)
        assertEquals("3.90 SEK/kWh", row("Type2").priceText)
        assertEquals("5.50 SEK/kWh", row("CCS").priceText)
        // The Type 2 plug is free, the CCS one occupied: one of the two plug groups is available.
        assertEquals("1", map.availableCount.get())
    }

    @Test
    fun aFavouriteIsStoredAndRemoved() {
        map.selectLocation(location("loc-dk-0001")!!, true, true)
        map.onPropertyChangedCallback.set(true)
        settle { settings.favorites.orEmpty().contains("loc-dk-0001") }
        assertEquals(listOf("loc-dk-0001"), settings.favorites)
        assertEquals("Favourite", map.favoriteLabel.get())

        // Opening another charge point leaves the first one a favourite.
        map.selectLocation(location("loc-dk-0004")!!, true, true)
        assertFalse(map.onPropertyChangedCallback.get())
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("loc-dk-0001"), settings.favorites)

        map.selectLocation(location("loc-dk-0001")!!, true, true)
        assertTrue(map.onPropertyChangedCallback.get())
        map.onPropertyChangedCallback.set(false)
        settle { settings.favorites.orEmpty().isEmpty() }
        assertEquals(emptyList<String>(), settings.favorites)
    }
}
