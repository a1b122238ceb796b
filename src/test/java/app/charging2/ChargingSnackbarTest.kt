/*
 * Checks ChargingViewModel, the model behind the map's charging snackbar, by feeding session
 * statuses into SessionManager and reading the model's observable fields. setUp first loads map
 * locations through MapRepository and waits until a given location is present, because the
 * expected snackbar message is an address. The model is activated before any status is pushed and
 * deactivated at the end. Each status change is awaited with settle before it is asserted.
 */
package app.charging2

import app.location.MapRepository
import app.session.Session
import app.session.SessionInfo
import app.session.updateSessionStatuses
import dk.ixvovo.app.R
import dk.ixvovo.bright.session.SessionManager
import dk.ixvovo.bright.settle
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** An ongoing charging session puts the charging snackbar over the map; it is hidden once the session stops. */
@RunWith(RobolectricTestRunner::class)
class ChargingSnackbarTest {

    private lateinit var maps: MapRepository

    @Before
    fun setUp() {
        startBackend()
        maps = GlobalContext.get().get()
        // runBlocking waits for the fetch call. settle then waits for evLocations to hold the
        // location, since that flow can update after the call returns.
        runBlocking { maps.locationAndAvailability() }
        settle { maps.evLocations.value.any { it.id == "loc-dk-0002" } }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun anOngoingSessionShowsTheSnackbarWithItsAddressUntilItStops() {
        val sessions: SessionManager = GlobalContext.get().get()
        // The map screen's snackbar model, started as MapFragment.onStart does.
        val charging = ChargingViewModel()
        // Activated before statuses are sent, so the model is already observing when they arrive.
        charging.activate()

        // A single running session should give CHARGING, a visible snackbar, the charging label
        // and that charge point's address as the message.
        sessions.updateSessionStatuses(listOf(SessionInfo(id = "s-1", chargePointId = "CLV-1012", state = Session.CHARGING_RUNNING)))
        settle { charging.chargingState.get() == SnackbarState.CHARGING && charging.message.get() == "Havnegade 12" }
        assertEquals(SnackbarState.CHARGING, charging.chargingState.get())
        assertTrue(charging.isVisible.get())
        assertEquals(R.string.charging_snackbar_main_label_charging, charging.chargingLabel.get())
        assertEquals("Havnegade 12", charging.message.get())

        // A second session at another charge point: the snackbar counts the locations.
        sessions.updateSessionStatuses(listOf(
            SessionInfo(id = "s-1", chargePointId = "CLV-1012", state = Session.CHARGING_RUNNING),
            SessionInfo(id = "s-2", chargePointId = "CLV-1002", state = Session.STARTED),
        ))
        // Waiting for the message to change is enough here. The assertion then checks the plural
        // text with a count of 2, and the STARTED session counts alongside the running one.
        settle { charging.message.get() != "Havnegade 12" }
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.charging_snackbar_x_locations, 2), charging.message.get())

        // The list now holds only the stopped session, which should return the model to IDLE and
        // hide the snackbar.
        sessions.updateSessionStatuses(listOf(SessionInfo(id = "s-1", chargePointId = "CLV-1012", state = Session.STOPPED)))
        settle { charging.chargingState.get() == SnackbarState.IDLE }
        assertEquals(SnackbarState.IDLE, charging.chargingState.get())
        assertFalse(charging.isVisible.get())
        // Stops the model's observation so it does not outlive the test.
        charging.deactivate()
    }
}
