package app.power

import android.Manifest
import android.content.Context
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.analytics.UserSettings
import app.location.LocationRepository
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.power.PowerForecastFragment
import dk.ixvovo.bright.power.model.CostUnit
import dk.ixvovo.bright.power.model.ElectricityZone
import dk.ixvovo.bright.power.model.TimeUnit
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The price and CO2 series of the zone come from the backend; the zone follows the device's
 * location through the geocoder, and a zone stored in the settings wins over it.
 */
@RunWith(RobolectricTestRunner::class)
class PowerForecastTest {

    private val app = RuntimeEnvironment.getApplication()
    private lateinit var activity: MainActivity
    private val zone = TimeZone.getDefault()

    private fun findText(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findText(view.getChildAt(it), text) }
        else -> null
    }

    @Before
    fun setUp() {
        startBackend()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun tearDown() {
        stopKoin()
        TimeZone.setDefault(zone)
    }

    /** Starts the app at the map with the device in Aarhus (postal code 8000, zone DK1) and signs [email] in. */
    private fun startInAarhus(email: String) {
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 56.1572; longitude = 10.2107; time = System.currentTimeMillis()
        })
        val repository = GlobalContext.get().get<LocationRepository>()
        shadowOf(repository.geocoder).setFromLocation(listOf(Address(Locale("da", "DK")).apply { postalCode = "8000"; locality = "Aarhus" }))
        activity = startOnTheMap().get()
        BackendStandIn.addCustomer(email, "Lea", "Krog")
        signIn(email)
        settle { repository.locationFlow.value != null }
    }

    private fun openForecast(): PowerForecastViewModel = PowerForecastViewModel().apply {
        activate()
        settle { forecastsByUnit[TimeUnit.DAY].orEmpty().isNotEmpty() || errorMessageLive.value != null }
    }

    /** Opens the forecast screen as the e-mobility profile's forecast module does (price view). */
    private fun openForecastScreen(): PowerForecastFragment {
        val args = android.os.Bundle().apply { putSerializable("costUnit", CostUnit.PRICE) }
        activity.getNavController().navigate(R.id.powerForecastFragment, args)
        settle { activity.getNavController().currentDestination?.id == R.id.powerForecastFragment }
        val host = activity.supportFragmentManager.primaryNavigationFragment!!
        val screen = host.childFragmentManager.fragments.filterIsInstance<PowerForecastFragment>().first()
        settle { screen.viewModel.forecastsByUnit[TimeUnit.DAY].orEmpty().isNotEmpty() && screen.viewModel.isLoading.value == false }
        return screen
    }

    @Test
    fun theForecastScreenShowsTheLocationsZoneFromTheBackend() {
        // The day shows the history's hours since midnight, three of which the cheapest hours need: the clock reads noon here.
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format((12 - utcHour + 36) % 24 - 12)))
        startInAarhus("lea@example.com")
        val screen = openForecastScreen()
        val forecast = screen.viewModel
        assertEquals(null, forecast.errorMessageLive.value)
        assertTrue(forecast.forecastsByUnit[TimeUnit.DAY].orEmpty().isNotEmpty())
        assertEquals(ElectricityZone.DK1, forecast.sharedViewModel.zone.value)
        // The zone row names the zone, and the hours of the day are listed.
        val dk1 = app.getString(R.string.power_forecast_electricity_zone_sheet_region_dk1)
        settle { findText(screen.requireView(), dk1) != null }
        assertTrue(findText(screen.requireView(), dk1) != null)
        assertTrue((forecast.sessionItemsLive.value ?: emptyList()).isNotEmpty())
        assertTrue(screen.binding!!.primaryList.adapter!!.itemCount > 0)
        // The cheapest hours read as a time interval, below the title that names them.
        val interval = Regex("\\d\\d:\\d\\d–\\d\\d:\\d\\d")
        fun shown(v: View): List<TextView> = if (!v.isShown) emptyList() else if (v is TextView) listOf(v) else (v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { shown(g.getChildAt(it)) } }.orEmpty()
        settle { shown(screen.requireView()).any { interval.matches(it.text) } }
        val hours = shown(screen.requireView()).first { interval.matches(it.text) }
        val title = shown(screen.requireView()).first { it.text.toString() == app.getString(R.string.power_forecast_min_price_hour) }
        val (titleTop, hoursTop) = listOf(title, hours).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue(hoursTop >= titleTop + title.height)
        // The graph's axis reads from the highest label (axis5) at the top down to 0 (axis1) at the bottom.
        assertTrue(screen.binding!!.graphPager.axis5Switcher.top < screen.binding!!.graphPager.axis1Switcher.top)
        // The headline value stands without its unit, which the unit beside it shows once.
        val unit = app.getString(R.string.power_cost_measure_dkk)
        val value = { (screen.binding!!.valueSwitcher.currentView as TextView).text.toString() }
        settle { value().isNotEmpty() }
        assertTrue(value(), value().isNotEmpty() && !value().contains(unit))
        assertEquals(unit, (screen.binding!!.unitSwitcher.currentView as TextView).text.toString())
    }

    @Test
    fun aZoneStoredInTheSettingsWinsOverTheLocations() {
        startInAarhus("mik@example.com")
        GlobalContext.get().get<UserSettings>()._selectedElectricityZone = ElectricityZone.BHM.name
        val forecast = openForecast()
        assertTrue(forecast.forecastsByUnit[TimeUnit.DAY].orEmpty().isNotEmpty())
        assertEquals(ElectricityZone.BHM, forecast.sharedViewModel.zone.value)
    }

    /** The zone sheet opened from the forecast screen's settings button stores the chosen zone, and the forecast follows it. */
    @Test
    fun aZoneChosenInTheSheetIsStoredAndTheForecastFollowsIt() {
        startInAarhus("ebbe@example.com")
        val screen = openForecastScreen()
        val forecast = screen.viewModel
        settle { forecast.sharedViewModel.zone.value == ElectricityZone.DK1 }
        // The zone button is enabled once the forecast has loaded.
        settle { screen.binding!!.settingsButton.isEnabled }
        assertTrue(screen.binding!!.settingsButton.isEnabled)
        screen.binding!!.settingsButton.performClick()
        settle { screen.childFragmentManager.findFragmentByTag("electricity_zone_dialog_fragment")?.view != null }
        val sheet = screen.childFragmentManager.findFragmentByTag("electricity_zone_dialog_fragment") as ElectricityZoneDialog
        val bhm = app.getString(R.string.power_forecast_electricity_zone_sheet_region_bhm)
        settle { sheet.view?.let { findText(it, bhm) } != null }
        var row: View = findText(sheet.requireView(), bhm)!!
        while (!row.hasOnClickListeners()) row = row.parent as View
        row.performClick()
        findText(sheet.requireView(), app.getString(android.R.string.ok))!!.performClick()
        settle { forecast.sharedViewModel.zone.value == ElectricityZone.BHM && !sheet.isAdded }

        assertEquals(ElectricityZone.BHM.name, GlobalContext.get().get<UserSettings>()._selectedElectricityZone)
        assertEquals(ElectricityZone.BHM, forecast.sharedViewModel.zone.value)
        assertTrue(!sheet.isAdded)
    }

    @Test
    fun withoutASignedInCustomerTheForecastShowsItsError() {
        val forecast = openForecast()
        assertEquals(app.getString(R.string.power_forecast_error_text), forecast.errorMessageLive.value)
    }
}
