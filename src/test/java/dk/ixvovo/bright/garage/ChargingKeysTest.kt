package dk.ixvovo.bright.garage

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.content.ProfileManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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

/** Job 47: the settings screen lists the customer's charging keys under their heading, two to a row. */
@RunWith(RobolectricTestRunner::class)
class ChargingKeysTest {

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs the main looper until [until] holds, for up to about 20 s of real time (the backend answers in real time). */
    private fun settle(until: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(50)
        }
    }

    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Signs [email] in on the map and opens the settings screen; returns its charging-keys module. */
    private fun openSettings(email: String, activity: MainActivity, controller: org.robolectric.android.controller.ActivityController<MainActivity>): ViewGroup {
        val auth = GlobalContext.get().get<AuthenticationManager>()
        runBlocking {
            auth.startEmailSignUp(email)
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        val profiles = GlobalContext.get().get<ProfileManager>()
        settle { profiles.subscriptionsLiveData.value != null }

        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings")))
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen }
        return activity.findViewById(R.id.charging_keys_include)
    }

    private fun startOnMap(): org.robolectric.android.controller.ActivityController<MainActivity> {
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        settle { controller.get().getNavController().currentDestination?.id == R.id.mapScreen }
        return controller
    }

    @Test
    fun settingsListTheChargingKeysOfTheSubscriptions() {
        val controller = startOnMap()
        BackendStandIn.addCustomer("kim@example.com", "Kim", "Berg")
        BackendStandIn.addSubscription("kim@example.com", "Charge Flex", "Family Van", "Type2", "CCS", listOf("KEY-0101", "KEY-0102"))
        val module = openSettings("kim@example.com", controller.get(), controller)
        val list = (0 until module.childCount).map { module.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        settle { (list.adapter?.itemCount ?: 0) == 3 && list.childCount == 3 }

        // One heading for the keys of the subscription, then the two keys.
        assertEquals(3, list.adapter!!.itemCount)
        val heading = controller.get().getString(R.string.garage_coverage_key_label)
        assertEquals(listOf(heading, "KEY-0101", "KEY-0102"), texts(list))
        assertTrue(texts(module).any { it.contains("2") })
    }

    @Test
    fun aCustomerWithoutSubscriptionsIsToldThereAreNoKeys() {
        val controller = startOnMap()
        BackendStandIn.addCustomer("lea@example.com", "Lea", "Berg")
        val module = openSettings("lea@example.com", controller.get(), controller)
        val list = (0 until module.childCount).map { module.getChildAt(it) }.filterIsInstance<RecyclerView>().single()
        val noKeys = controller.get().getString(R.string.car_details_key_description_no_keys)
        settle { texts(module).contains(noKeys) }

        assertEquals(0, list.adapter!!.itemCount)
        assertTrue(texts(module).contains(noKeys))
    }
}
