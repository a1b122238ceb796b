package dk.ixvovo.bright.garage

import android.content.Context
import android.view.View
import android.widget.TextView
import app.carselect.CarSelectionViewModel
import app.deeplink.DeepLinkParser
import ar.ArHost
import backend.BackendStandIn
import com.google.gson.JsonParser
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.aldevia.AldeViaFragment
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import garage.aldevia.LocalizationConstants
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

/**
 * The AR link opens the AR car screen on the customer's selected car; the swap button swaps
 * to the next car, Next hands the chosen car and the app's texts to the AR view, the close icon goes
 * back to the map; a car id not among the cars changes nothing.
 */
@RunWith(RobolectricTestRunner::class)
class AldeViaTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun arScreenShowsSwapsAndHandsTheCarToTheArView() {
        val activity = startOnTheMap().get()
        BackendStandIn.addCustomer("liv@example.com", "Liv", "Moe")
        BackendStandIn.addSubscription("liv@example.com", "Flat rate", "Fjord Motors E1", "Type2", "CCS", listOf("KEY-0201"), "fjord-e1", true)
        BackendStandIn.addSubscription("liv@example.com", "Flat rate", "Lumo City", "Type2", "CHAdeMO", listOf("KEY-0202"), "lumo-city", true)
        signIn("liv@example.com")
        val cars = GlobalContext.get().get<CarSelectionViewModel>()
        settle { cars.carList.value?.size == 2 }
        assertEquals(listOf("E1", "City"), cars.carList.value!!.map { it.carName })

        // What the AR link does once parsed: screen 7 and a navigation event for the map.
        GlobalContext.get().get<DeepLinkParser>().apply { screen = 7; navigationEvent.value = true }
        settle { activity.getNavController().currentDestination?.id == R.id.AldeViaScreen }
        assertEquals(R.id.AldeViaScreen, activity.getNavController().currentDestination?.id)
        val name = activity.findViewById<TextView>(R.id.aldevia_car_name)
        settle { name.text.toString() == "E1" }
        assertEquals("E1", name.text.toString())

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<AldeViaFragment>().single()
        fragment.viewModel.selectCar("no-such-subscription")
        settle { true }
        assertEquals("E1", name.text.toString())

        activity.findViewById<android.view.View>(R.id.swap_cars_button).performClick()
        settle { name.text.toString() == "City" }
        assertEquals("City", name.text.toString())

        activity.findViewById<android.view.View>(R.id.aldevia_next_button).performClick()
        settle { ArHost.lastOpened != null }
        val opened = ArHost.lastOpened!!
        assertEquals("lumo-city", opened[LocalizationConstants.KEY_CAR_ID])
        assertTrue(JsonParser.parseString(opened[LocalizationConstants.KEY_LOC_JSON]).isJsonObject)

        activity.findViewById<android.view.View>(R.id.aldevia_close_icon).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)
    }

    /** The AR link opened while the e-mobility profile is in front: the AR screen opens from the map, and back from it the app goes on. */
    @Test
    fun theArLinkFromTheEMobilityProfileAndBackDoNotCrash() {
        val app = RuntimeEnvironment.getApplication()
        val overrides = app.getSharedPreferences("io.shortcut.featureflags.ui.preferences.UiFeatureFlagView", Context.MODE_PRIVATE)
        overrides.edit().putBoolean("emobility_charging", true).commit()
        try {
            val controller = startOnTheMap()
            val activity = controller.get()
            BackendStandIn.addCustomer("ask@example.com", "Ask", "Moe")
            BackendStandIn.addSubscription("ask@example.com", "Flat rate", "Fjord Motors E1", "Type2", "CCS", listOf("KEY-0203"), "fjord-e1", true)
            signIn("ask@example.com")
            settle { GlobalContext.get().get<CarSelectionViewModel>().carList.value?.isNotEmpty() == true }
            activity.findViewById<View>(R.id.profile_button).performClick()
            settle { activity.getNavController().currentDestination?.id == R.id.eMobilityProfileFragment }

            // The link brings the map back in front, which takes it up and opens the AR screen.
            openLink(controller, app.getString(R.string.deep_link_scheme) + "://" + app.getString(R.string.deep_link_host) + "/cleverAR")
            settle { activity.getNavController().currentDestination?.id == R.id.AldeViaScreen }
            assertEquals(R.id.AldeViaScreen, activity.getNavController().currentDestination?.id)
            // Back from it the map shows again (the map that got ready without its view sets nothing up).
            activity.onBackPressedDispatcher.onBackPressed()
            settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
            assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)
        } finally {
            overrides.edit().clear().commit()
        }
    }
}
