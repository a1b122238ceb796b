/*
 * Drives the settings screen's charging-keys module through the app. Each test starts the map and
 * adds a customer, with or without a subscription, to BackendStandIn. Then openSettings signs in,
 * waits for ProfileManager's subscriptions and opens the settings link. The module's only
 * RecyclerView is inspected next: a subscription with two keys gives three items, a heading and
 * the two keys, while a customer with none gives zero items and the no-keys text. Koin is stopped
 * after each test.
 */
package dk.ixvovo.bright.garage

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.content.ProfileManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import dk.ixvovo.bright.texts
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** The settings screen lists the customer's charging keys under their heading, two to a row. */
@RunWith(RobolectricTestRunner::class)
class ChargingKeysTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Signs [email] in on the map and opens the settings screen; returns its charging-keys module. */
    private fun openSettings(email: String, activity: MainActivity, controller: org.robolectric.android.controller.ActivityController<MainActivity>): ViewGroup {
        signIn(email)
        val profiles = GlobalContext.get().get<ProfileManager>()
        // Any non-null value ends the wait, an empty list included, so the customer without
        // subscriptions gets past this step too.
        settle { profiles.subscriptionsLiveData.value != null }

        openLink(controller, "https://app.example/settings")
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen }
        // Returns the included module layout, not the list; each test picks the module's single
        // RecyclerView child itself.
        return activity.findViewById(R.id.charging_keys_include)
    }

    @Test
    fun settingsListTheChargingKeysOfTheSubscriptions() {
        val controller = startOnTheMap()
        BackendStandIn.addCustomer("kim@example.com", "Kim", "Berg")
        BackendStandIn.addSubscription("kim@example.com", "Charge Flex", "Family Van", "Type2", "CCS", listOf("KEY-0101", "KEY-0102"))
        val module = openSettings("kim@example.com", controller.get(), controller)
        val list = (0 until module.childCount).map { module.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        // Both the adapter count and the attached child count must reach 3, so the rows exist as
        // views before their texts are compared.
        settle { (list.adapter?.itemCount ?: 0) == 3 && list.childCount == 3 }

        // One heading for the keys of the subscription, then the two keys.
        assertEquals(3, list.adapter!!.itemCount)
        val heading = controller.get().getString(R.string.garage_coverage_key_label)
        assertEquals(listOf(heading, "KEY-0101", "KEY-0102"), texts(list))
        // Only requires some text in the module to contain a 2, for the two keys; it does not pin
        // which view shows it.
        assertTrue(texts(module).any { it.contains("2") })
    }

    @Test
    fun aCustomerWithoutSubscriptionsIsToldThereAreNoKeys() {
        val controller = startOnTheMap()
        BackendStandIn.addCustomer("lea@example.com", "Lea", "Berg")
        val module = openSettings("lea@example.com", controller.get(), controller)
        val list = (0 until module.childCount).map { module.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        val noKeys = controller.get().getString(R.string.car_details_key_description_no_keys)
        // The module's texts are polled, not the list's, since with no subscriptions the list
        // stays empty and the no-keys string appears elsewhere in the module.
        settle { texts(module).contains(noKeys) }

        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(texts(module).contains(noKeys))
    }
}
