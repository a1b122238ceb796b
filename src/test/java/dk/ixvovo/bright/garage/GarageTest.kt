/*
 * Tests the garage flow reached from the map. openGarage signs a customer in, waits until
 * CarSelectionViewModel has a selected car, then clicks through the profile screen to the garage.
 * The tests check the selected subscription's label, its key list and the header buttons' words.
 * They then follow the done button into the plug choice, check which plug rows are shown, close
 * it, and toggle a plug and store the result as a plug mask in the view model's preferences. Each
 * customer and subscription is added to BackendStandIn before openGarage runs.
 */
package dk.ixvovo.bright.garage

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.carselect.CarSelectionViewModel
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** From the profile's car button the garage shows the selected car's subscription and its charging keys. */
@RunWith(RobolectricTestRunner::class)
class GarageTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs [email] in on the map, then opens the garage from the profile's car button. */
    private fun openGarage(email: String): MainActivity {
        val activity = startOnTheMap().get()
        signIn(email)
        val cars = GlobalContext.get().get<CarSelectionViewModel>()
        // The profile button is clicked only once a car is selected, because the garage assertions
        // read that car's subscription.
        settle { cars.selectedCar.value != null }
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        // The profile screen is waited for first, so profile_action_button is in the view tree
        // when it is clicked.
        activity.findViewById<View>(R.id.profile_action_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.garageScreen }
        return activity
    }

    @Test
    fun garageShowsTheSelectedCarsSubscriptionAndKeys() {
        BackendStandIn.addCustomer("gry@example.com", "Gry", "Dal")
        BackendStandIn.addSubscription("gry@example.com", "Flat rate", "Fjord Motors E1", "Type2", "CCS", listOf("KEY-0301", "KEY-0302"), "fjord-e1", true)
        val activity = openGarage("gry@example.com")
        assertEquals(R.id.garageScreen, activity.getNavController().currentDestination?.id)

        val label = activity.findViewById<TextView>(R.id.garage_selected_label)
        settle { label.text.toString() == "Flat rate" }
        assertEquals("Flat rate", label.text.toString())
        // The key list is taken by position, as child 2 of garage_keys_module; a layout that
        // reorders the module's children breaks this cast.
        val keys = activity.findViewById<android.view.ViewGroup>(R.id.garage_keys_module).getChildAt(2) as RecyclerView
        // The wait ends once at least two items are there, and the exact equals below then catches
        // any extra item.
        settle { (keys.adapter?.itemCount ?: 0) >= 2 }
        assertEquals(2, keys.adapter?.itemCount)
        // Its back and done buttons carry their words.
        val header = activity.findViewById<View>(R.id.garage_back).parent as android.view.ViewGroup
        // Returns the first shown, non-zero-width TextView of the header lying fully within the
        // button's left, top, right and bottom, or null if none does. For example, a label
        // spanning 16..80 fits inside a button spanning 0..96 and is returned.
        fun wordOn(id: Int): String? {
            val button = activity.findViewById<View>(id)
            return (0 until header.childCount).map { header.getChildAt(it) }.filterIsInstance<TextView>()
                .firstOrNull { it.isShown && it.width > 0 && it.left >= button.left && it.right <= button.right && it.top >= button.top && it.bottom <= button.bottom }?.text?.toString()
        }
        assertEquals("Back", wordOn(R.id.garage_back))
        assertEquals("Done", wordOn(R.id.garage_done))
    }

    /** The garage's done button opens the plug choice of a subscription's car, which shows its model and plugs; back closes it. */
    @Test
    fun doneOpensThePlugChoiceOfTheCar() {
        BackendStandIn.addCustomer("pil.sand@example.com", "Pia", "Sand")
        BackendStandIn.addSubscription("pil.sand@example.com", "Flat rate", "Fjord Motors E1", "Type2", "CCS", listOf("KEY-0501"), "fjord-e1", true)
        val activity = openGarage("pil.sand@example.com")

        // Done on the garage leads to the plug choice for the subscription's car rather than
        // closing the garage.
        activity.findViewById<View>(R.id.garage_done).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.plugSelectFragment }
        assertEquals(R.id.plugSelectFragment, activity.getNavController().currentDestination?.id)
        val model = activity.findViewById<TextView>(R.id.plug_select_model)
        settle { model.text.toString() == "E1" }
        assertEquals("E1", model.text.toString())
        // E1 takes type 2 and CCS, not CHAdeMO.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.plug_select_type2).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.plug_select_ccs).visibility)
        // GONE rather than INVISIBLE, so an unsupported plug's row takes no space.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.plug_select_chademo).visibility)

        activity.findViewById<View>(R.id.plug_select_close).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.garageScreen }
        assertEquals(R.id.garageScreen, activity.getNavController().currentDestination?.id)
    }

    /** A plug the catalogue is unsure of ("maybe") can be changed in the plug choice; Done stores the car's new plugs. */
    @Test
    fun aPlugRowTogglesAndDoneStoresThePlugs() {
        BackendStandIn.addCustomer("kai.lund@example.com", "Kai", "Lund")
        // The returned value is matched against subscriptionId below to find this subscription's
        // stored mask.
        val subscription = BackendStandIn.addSubscription("kai.lund@example.com", "Flat rate", "K5", "Type2", "CCS", listOf("KEY-0601"), "kestrel-k5", true)
        val activity = openGarage("kai.lund@example.com")
        activity.findViewById<View>(R.id.garage_done).performClick()
        settle { activity.findViewById<TextView>(R.id.plug_select_model)?.text.toString() == "K5" }
        val done = activity.findViewById<View>(R.id.plug_select_done)
        // Done is disabled until a plug row is toggled, as the following steps show.
        assertEquals(false, done.isEnabled)

        // K5 may take CHAdeMO: its row is on and can be chosen.
        activity.findViewById<View>(R.id.plug_select_chademo).performClick()
        settle { done.isEnabled }
        assertEquals(true, done.isEnabled)
        done.performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.garageScreen }
        // orEmpty turns a null mask list into an empty one, so a missing entry fails in single
        // instead of throwing a null error.
        val masks = GlobalContext.get().get<CarSelectionViewModel>().preferences.subscriptionCarPlugMask2.orEmpty()
        // single fails unless exactly one stored entry has this subscription's id, so a duplicate
        // entry also fails the test.
        assertEquals(0x3800, masks.single { it.subscriptionId == subscription }.plugMask)
    }
}
