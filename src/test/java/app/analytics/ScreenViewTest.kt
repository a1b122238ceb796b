/*
 * Starts the app on the map, signs a customer in and opens the profile, checking at each step the
 * screen_view and login events that ShadowRecordingAnalytics.events has recorded.
 */
package app.analytics

import android.view.View
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner

/** Each screen the user reaches logs its view, and a sign-in logs the login event. */
@RunWith(RobolectricTestRunner::class)
class ScreenViewTest {

    private val events = ShadowRecordingAnalytics.events

    @Before
    fun setUp() {
        startBackend()
        // The events list lives in a companion object shared by all tests, so it is emptied before
        // each one.
        events.clear()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /**
     * Screen names in logged order; e.g. a map view then a profile view give [MapFragment,
     * ProfileFragment].
     */
    private fun screenViews() = events.filter { it.first == "screen_view" }.map { it.second["screen_name"] }

    @Test
    fun screensAndTheSignInAreLogged() {
        val activity = startOnTheMap().get()
        assertTrue(screenViews().toString(), "MapFragment" in screenViews())

        BackendStandIn.addCustomer("ole.vang@example.com", "Ole", "Vang")
        signIn("ole.vang@example.com")
        settle { events.any { it.first == "login" } }
        assertTrue(events.any { it.first == "login" })

        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { "ProfileFragment" in screenViews() }
        assertEquals(R.id.profileFragment, activity.getNavController().currentDestination?.id)
        // last() checks that the profile view was the most recent screen logged.
        assertEquals("ProfileFragment", screenViews().last())
    }
}
