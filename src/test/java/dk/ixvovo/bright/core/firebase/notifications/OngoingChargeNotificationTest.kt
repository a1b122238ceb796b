/*
 * Tests the ongoing-charge notification of NorriNiaService. chargeFor90Minutes hands
 * SessionManager one running session, started 90 minutes ago with 7.5 kWh charged. While a client
 * is bound the service shows nothing. Once it is unbound it posts a foreground notification with
 * the energy, the elapsed time and the location's name. The hide action goes from the notification
 * through NotificationBroadcastReceiver back to the service as a "hide_action" start command,
 * which removes it and stops the service. With the settings switch turned off, unbinding shows
 * nothing and the service still stops itself.
 */
package dk.ixvovo.bright.core.firebase.notifications

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SwitchCompat
import app.analytics.UserSettings
import app.location.MapRepository
import app.map.ui.MapManager
import app.session.Session
import app.session.SessionInfo
import app.session.updateSessionStatuses
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.payment_options.model.asKWhString
import dk.ixvovo.bright.session.SessionManager
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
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

/**
 * While a session charges, the ongoing-charge notification shows once the app's
 * screen lets go of the service (MainActivity binds it while on screen), and its hide action
 * removes it; a customer who turned it off in settings gets none.
 */
@RunWith(RobolectricTestRunner::class)
class OngoingChargeNotificationTest {

    private val app = RuntimeEnvironment.getApplication()
    private val notifications = app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun chargeFor90Minutes() {
        // No charge is started at the backend: the session status is handed to SessionManager
        // directly.
        GlobalContext.get().get<SessionManager>().updateSessionStatuses(listOf(SessionInfo(
            id = "s-1", chargePointId = "CLV-1012", evseId = "DK*CLV*E1012",
            startTime = Date(System.currentTimeMillis() - 90 * 60_000L), energy = 7.5, state = Session.CHARGING_RUNNING,
        )))
        // The idle runs what the update posted to the main looper before the test asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aChargingSessionIsShownWhenTheAppGoesAndItsHideActionRemovesIt() {
        // The charge points of the network are known, as the map loads them.
        val maps: MapRepository = GlobalContext.get().get()
        runBlocking { maps.locationAndAvailability() }
        // The locations must be loaded before the session is set, so the title can be found from
        // charge point CLV-1012.
        settle { maps.findLocationByChargePoint("CLV-1012") != null }
        val service = Robolectric.buildService(NorriNiaService::class.java).create()
        service.bind()
        chargeFor90Minutes()
        // While the service is bound, no notification of any kind is posted.
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())

        service.unbind()
        shadowOf(Looper.getMainLooper()).idle()
        // The notification is read from the service's shadow as its foreground notification, not
        // from NotificationManager.
        val shown = shadowOf(service.get()).lastForegroundNotification
        assertNotNull(shown)
        assertEquals(String.format(app.getString(R.string.consumption_x_kwh), 7.5.asKWhString()), shadowOf(shown).contentText.toString())
        // 90 minutes is formatted through flex_hours_minutes as 1 hour and 30 minutes.
        assertEquals(String.format(app.getString(R.string.flex_hours_minutes), 1L, 30L), shown.extras.getCharSequence("android.subText").toString())
        // Its title names the charge point's location.
        assertEquals("Havnepladsen P-hus", shown.extras.getCharSequence("android.title").toString())

        // The hide action goes through the receiver to the service.
        val hide = shadowOf(shown.actions.single().actionIntent).savedIntent
        NotificationBroadcastReceiver().onReceive(app, hide)
        // The receiver starts the service with the forwarded intent. The shadow application only
        // records that start, so onStartCommand is then called directly.
        val forwarded = shadowOf(app).nextStartedService
        assertEquals("hide_action", forwarded.action)
        service.get().onStartCommand(forwarded, 0, 1)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        // Stopped by itself, the system then destroys it.
        service.destroy()
    }

    @Test
    fun turnedOffInSettingsNoNotificationIsShown() {
        val settings = GlobalContext.get().get<UserSettings>()
        val controller = startOnTheMap()
        settle { GlobalContext.get().get<MapManager>().googleMap != null }
        BackendStandIn.addCustomer("rut@example.com", "Rut", "Lind")
        signIn("rut@example.com")
        openLink(controller, "http://127.0.0.1/settings")
        // find searches depth first and returns the first SwitchCompat inside the include, so the
        // notification switch must come before any other switch there.
        fun find(view: View?): SwitchCompat? = when (view) {
            is SwitchCompat -> view
            is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        settle { find(controller.get().findViewById(R.id.settings_notifications_include)) != null }
        val toggle = find(controller.get().findViewById(R.id.settings_notifications_include))!!
        // The switch starts on. One click turns it off and also clears
        // hasAcceptedNotificationNorriNia in UserSettings.
        assertTrue(toggle.isChecked)
        toggle.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(toggle.isChecked)
        assertFalse(settings.hasAcceptedNotificationNorriNia)

        val service = Robolectric.buildService(NorriNiaService::class.java).create()
        service.bind()
        chargeFor90Minutes()
        service.unbind()
        shadowOf(Looper.getMainLooper()).idle()
        // With the setting off, unbinding posts no foreground notification and nothing on the
        // ongoing-charge channel, yet the service still stops itself.
        assertNull(shadowOf(service.get()).lastForegroundNotification)
        assertTrue(shadowOf(notifications).allNotifications.none { it.channelId == app.getString(R.string.notification_channel_id_ongoing_charge) })
        assertTrue(shadowOf(service.get()).isStoppedBySelf)
        service.destroy()
    }
}
