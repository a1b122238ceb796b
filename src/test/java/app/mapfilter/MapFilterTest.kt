package app.mapfilter

import android.os.Looper
import app.analytics.UserSettings
import app.carselect.CarSelectionViewModel
import app.location.MapRepository
import app.map.ui.MapManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.map.model.Location
import dk.ixvovo.bright.map_filter.model.RoamingRegion
import com.google.firebase.database.FirebaseDatabase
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import util.LocaleUtils

/**
 * The map filter (speeds, availability, plug types, roaming on or off) and the roaming
 * regions and operators decide which charge points the map shows.
 */
@RunWith(RobolectricTestRunner::class)
class MapFilterTest {

    private lateinit var activity: MainActivity
    private lateinit var maps: MapRepository
    private lateinit var manager: MapManager
    private lateinit var settings: UserSettings

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        maps = GlobalContext.get().get()
        manager = GlobalContext.get().get()
        settings = GlobalContext.get().get()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.getNavController().navigate(R.id.mapScreen)
        shadowOf(Looper.getMainLooper()).idle()
        runBlocking { maps.locationAndAvailability() }
        settleUntil { listOf("loc-dk-0001", "loc-dk-0002", "loc-dk-0004").all { location(it) != null } }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs the main looper until [check] holds or 30 seconds have passed (the assertion after it then fails). */
    private fun settleUntil(check: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 30_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(check).getOrDefault(false)) return
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun location(id: String): Location? = maps.evLocations.value.firstOrNull { it.id == id }

    /** Shown on the map: passes the map's filter and has a marker to draw. */
    private fun shown(id: String): Boolean {
        val location = location(id)!!
        return manager.shouldShowPoi(location, null) &&
            (location.isRoaming || LocaleUtils.poiIconResource(location.poiType, location.isSemiPublic, false) != null)
    }

    /**
     * Opens the filter's view model, lets [choose] change the choices, closes it, and waits until the
     * map was recomputed and [until] (what the test asserts next) holds.
     */
    private fun filter(until: () -> Boolean, choose: MapFilterViewModel.() -> Unit) {
        val before = maps.evLocations.value
        val viewModel = MapFilterViewModel()
        viewModel.activate()
        viewModel.choose()
        viewModel.deactivate()
        settleUntil { maps.evLocations.value !== before && until() }
    }

    @Test
    fun chargePointsWithoutAChosenSpeedAreHidden() {
        filter({ !shown("loc-dk-0001") && !shown("loc-dk-0002") }) { fastSpeedSelected.set(false); lightningSpeedSelected.set(false) }
        // Fast CCS only: no connector has a chosen speed.
        assertFalse(shown("loc-dk-0001"))
        // Rapid CCS and fast CHAdeMO: nothing left either.
        assertFalse(shown("loc-dk-0002"))
        // Standard Type 2.
        assertTrue(shown("loc-dk-0004"))

        filter({ shown("loc-dk-0002") }) { lightningSpeedSelected.set(true) }
        assertTrue(shown("loc-dk-0002"))
        assertFalse(shown("loc-dk-0001"))
    }

    @Test
    fun roamingChargePointsShowOnlyWithRoamingOnAndTheirRegionOn() {
        settleUntil { location("loc-se-0101") != null && location("loc-de-0201") != null }
        // Roaming is off in the stored filter at first.
        assertFalse(shown("loc-se-0101"))

        filter({ shown("loc-se-0101") }) { roamingSelected.set(true) }
        assertTrue(shown("loc-se-0101"))
        assertTrue(shown("loc-de-0201"))
        assertTrue(shown("loc-dk-0004"))

        // Switching Europe off in the roaming regions hides both foreign operators.
        RoamingFilterViewModel().apply { region = RoamingRegion.EUROPE }.updateRoamingToggle(false)
        settleUntil { !shown("loc-se-0101") }
        assertFalse(shown("loc-se-0101"))
        assertFalse(shown("loc-de-0201"))
        assertFalse(settings.roamingFilterEuropeEnabled)
    }

    @Test
    fun theAvailableChoiceTurnedOffStaysOffWhenTheFilterOpensAgain() {
        filter({ settings.filterSettings and 0x1 == 0 }) { cleverAvailableSelected.set(false) }
        val reopened = MapFilterViewModel()
        reopened.activate()
        assertFalse(reopened.cleverAvailableSelected.get())
        reopened.deactivate()
        assertEquals(0, settings.filterSettings and 0x1)
    }

    @Test
    fun aChargePointWithEveryEvseOutOfOrderFollowsTheOutOfOrderChoice() {
        val evse = FirebaseDatabase.getInstance().getReference("prod/availability/V1/clever/DK*CLV*E1012/status")
        evse.setValue("OutOfOrder")
        settleUntil { location("loc-dk-0002")!!.isOutOfOrder }
        assertTrue(shown("loc-dk-0002"))

        filter({ !shown("loc-dk-0002") }) { outOfOrderSelected.set(false) }
        assertFalse(shown("loc-dk-0002"))
        // One EVSE free and one occupied: available, still shown.
        assertTrue(shown("loc-dk-0001"))
        evse.setValue("Available")
    }

    @Test
    fun theChosenCarsPlugsDecideWhichChargePointsShow() {
        settleUntil { shown("loc-dk-0001") }
        assertTrue(shown("loc-dk-0001"))
        // A car with a type 2 plug only, as the car choice stores it
        settings.userProfileCarId = "lumo-city"
        settings.userProfileCarPlugs = 0x2000
        GlobalContext.get().get<CarSelectionViewModel>().reloadSubscriptions()
        settleUntil { !shown("loc-dk-0001") }
        assertFalse(shown("loc-dk-0001"))
        assertTrue(shown("loc-dk-0004"))
    }

    @Test
    fun theFilterScreenOpensEuropesOperators() {
        settleUntil { maps.connectorFilter.value.any { it.countryCode == "SE" } }
        activity.findViewById<android.view.View>(R.id.filter_button).performClick()
        settleUntil { activity.getNavController().currentDestination?.id == R.id.mapFilterFragment }
        val filterScreen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<dk.ixvovo.bright.map_filter.MapFilterFragment>().single()
        // The filter fills the screen: its switches show, the other networks' one turns roaming on, and the Europe
        // row it brings, scrolled to, shows whole.
        val roamingSwitch = filterScreen.requireView().findViewById<android.view.View>(R.id.filter_roaming_row)
            .findViewById<android.widget.CompoundButton>(R.id.filter_item_switch)
        scrollTo(roamingSwitch)
        assertTrue(wholeOnScreen(roamingSwitch))
        assertTrue(wordOn(filterScreen.requireView(), R.id.map_filter_back))
        roamingSwitch.performClick()
        assertTrue((filterScreen.viewModel as MapFilterViewModel).roamingSelected.get())
        val europeRow = filterScreen.requireView().findViewById<android.view.View>(R.id.filter_country_row_europe)
        scrollTo(europeRow)
        assertTrue(wholeOnScreen(europeRow))
        europeRow.performClick()
        settleUntil { activity.getNavController().currentDestination?.id == R.id.mapFilterRoaming }
        val europe = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<dk.ixvovo.bright.map_filter.MapFilterRoamingFragment>().single()
        val listed = (europe.viewModel as RoamingFilterViewModel).operatorAdapter.dataSet
        org.junit.Assert.assertEquals(listOf("DE", "SE"), listed.map { it.countryCode })
        assertTrue(listed.all { !it.operators.isNullOrEmpty() })

        // Europe's operators show in its list; unticking one hides it from the map.
        val operators = europe.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler_view)
        val firstOperator = { (0 until operators.childCount).map { operators.getChildAt(it) }.firstOrNull { it is android.widget.CheckBox } }
        settleUntil { firstOperator()?.let { wholeOnScreen(it) } == true }
        assertTrue(wholeOnScreen(firstOperator()!!))
        assertTrue(wordOn(europe.requireView(), R.id.close_button))
        firstOperator()!!.performClick()
        assertEquals(1, settings.roamingFilterOperators.size)
        // Ticked again it shows again, and Europe stays on.
        firstOperator()!!.performClick()
        assertTrue(settings.roamingFilterOperators.isEmpty() && settings.roamingFilterEuropeEnabled)
    }

    /** Scrolls the filter's list, as a user would, until [view] shows whole. */
    private fun scrollTo(view: android.view.View) = settleUntil {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        wholeOnScreen(view)
    }

    /** The back button [id] of [screen] carries its shown word (its art is a plain placeholder). */
    private fun wordOn(screen: android.view.View, id: Int): Boolean {
        val button = android.graphics.Rect().also { screen.findViewById<android.view.View>(id).getGlobalVisibleRect(it) }
        val back = activity.getString(R.string.btn_back)
        fun words(v: android.view.View): List<android.view.View> = if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { words(v.getChildAt(it)) }
            else listOf(v).filter { it is android.widget.TextView && it.isShown && it.text.toString() == back }
        return words(screen).any { val r = android.graphics.Rect(); it.getGlobalVisibleRect(r) && button.contains(r) }
    }

    /** Shown, of some size, and wholly inside its window. */
    private fun wholeOnScreen(view: android.view.View): Boolean {
        val rect = android.graphics.Rect()
        return view.isShown && view.height > 0 && view.getGlobalVisibleRect(rect) && rect.height() == view.height && rect.width() == view.width
    }
}
