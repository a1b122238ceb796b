/*
 * Runs the app under Robolectric against BackendStandIn and checks what the marketing SDK sends,
 * through the calls recorded in WebServiceCaller.calls and the analytics user id, and what it
 * shows. Three of the tests sign a customer in from the map and wait for the UserLogin event. They
 * then drive a geofence broadcast or a push message, wait on its outcome and assert. setUp makes
 * the device look online for every test, and tearDown clears the WorkManager instance and stops
 * Koin.
 */
package app.analytics

import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.work.impl.WorkManagerImpl
import app.content.ProfileManager
import backend.BackendStandIn
import com.google.firebase.messaging.RemoteMessage
import com.melvarel.sdk.SMInAppContent
import com.melvarel.sdk.WebServiceCaller
import com.plotprojects.retail.android.SentNotification
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.firebase.notifications.PushMessagingService
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import org.robolectric.shadows.ShadowApplication
import org.robolectric.shadows.ShadowNetworkCapabilities
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The marketing SDK learns the signed-in user, reports the geofencing plug-in's notifications (to
 * the marketing server's stand-in) and shows the marketing server's push messages.
 */
@RunWith(RobolectricTestRunner::class)
class MarketingTest {

    /**
     * One application instance serves the broadcasts, system services and process-name settings
     * used in each test.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startBackend()
        // The device is online.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The internet capability is set on the active network itself, so a check of the active
        // network's capabilities finds it.
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
    }

    @After
    fun tearDown() {
        // Clears any WorkManager instance a test has set, so a later test starts without it;
        // stopKoin then ends the global Koin context the test read its objects from.
        WorkManagerImpl.setDelegate(null)
        stopKoin()
    }

    /**
     * The customer is added to BackendStandIn before signIn, so the account exists when the
     * sign-in starts from the map screen.
     */
    private fun signInFromTheMap(email: String) {
        startOnTheMap()
        BackendStandIn.addCustomer(email, "Maja", "Lund")
        signIn(email)
    }

    /**
     * True when any recorded call is a POST to /Events carrying "Action":"<action>" and containing
     * text anywhere in it; e.g. sent("PushOpened", "match-41") matches a PushOpened event whose
     * body holds match-41 in any field.
     */
    private fun sent(action: String, text: String) =
        WebServiceCaller.calls.any { it.startsWith("POST /Events") && it.contains("\"Action\":\"$action\"") && it.contains(text) }

    @Test
    fun aSignedInCustomerIsMadeKnownToTheMarketingServer() {
        signInFromTheMap("maja@example.com")
        // Waits until the UserLogin event has been posted before the calls are checked.
        settle { sent("UserLogin", "maja@example.com") }
        println("marketing calls: " + WebServiceCaller.calls)
        // The device must also have been registered with the marketing server.
        assertTrue(WebServiceCaller.calls.any { it.startsWith("POST /Devices/Register") })
        assertTrue(sent("UserLogin", "maja@example.com"))
        // Analytics knows the user by the customer id, not by the sign-in's secret.
        assertEquals(GlobalContext.get().get<ProfileManager>().customerId!!, ShadowRecordingAnalytics.userId)
    }

    @Test
    fun anInAppContentKeepsItsImageThroughItsStreamForm() {
        // Bitmap is Parcelable but not Serializable, so this round trip through object streams
        // keeps the image only if SMInAppContent writes and restores it itself.
        val content = SMInAppContent().apply { image = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888) }
        val stored = ByteArrayOutputStream().also { ObjectOutputStream(it).use { out -> out.writeObject(content) } }
        val back = ObjectInputStream(stored.toByteArray().inputStream()).readObject() as SMInAppContent
        assertNotNull(back.image)
    }

    @Test
    fun aGeofenceNotificationIsReportedReceivedAndOpened() {
        signInFromTheMap("mads@example.com")
        settle { sent("UserLogin", "mads@example.com") }
        // The assertions below expect msg-41 to be reported as MessageId, geo-7 as GeofenceId and
        // match-41 as PushID.
        val notification = SentNotification("msg-41;geo-7", "match-41")
        // setPackage limits each broadcast to this app's receivers; received is sent before
        // opened, and the wait is on PushOpened, the later of the two.
        app.sendBroadcast(Intent("dk.ixvovo.app.plot.SentNotification").setPackage(app.packageName).putExtra("notification", notification))
        app.sendBroadcast(Intent("dk.ixvovo.app.plot.OpenedNotification").setPackage(app.packageName).putExtra("notification", notification))
        settle { sent("PushOpened", "match-41") }
        println("marketing calls: " + WebServiceCaller.calls)
        assertTrue(sent("PushReceived", "\"PushID\":\"match-41\"") && sent("PushReceived", "\"GeofenceId\":\"geo-7\""))
        assertTrue(sent("PushOpened", "\"MessageId\":\"msg-41\""))
    }

    @Test
    fun aMarketingPushMessageIsShownAsANotification() {
        // The app runs in its own default process, where WorkManager runs work.
        ShadowApplication.setProcessName(app.packageName)
        // applicationInfo gets the same name, so the current process name and the package's
        // default process name agree.
        app.applicationInfo.processName = app.packageName
        signInFromTheMap("mia@example.com")
        settle { sent("UserLogin", "mia@example.com") }
        // Only a data payload is given, so the asserted title and body can come only from its
        // notificationTitle and notificationBody keys.
        val message = RemoteMessage.Builder("marketing@example.com").setData(
            mapOf("id" to "msg-77", "notificationTitle" to "Cheaper charging tonight", "notificationBody" to "Prices are low after ten.")
        ).build()
        // Built through Robolectric so the service's onCreate runs before onMessageReceived is
        // called directly.
        Robolectric.buildService(PushMessagingService::class.java).create().get().onMessageReceived(message)
        val notifications = app.getSystemService(NotificationManager::class.java)
        // A lambda, so each call reads the notifications posted so far instead of a snapshot taken
        // before any appear.
        val shown = { shadowOf(notifications).allNotifications.filter { it.extras.getString(Notification.EXTRA_TITLE) == "Cheaper charging tonight" } }
        settle { shown().isNotEmpty() }
        // single() also fails if the message was shown more than once.
        assertEquals("Prices are low after ten.", shown().single().extras.getString(Notification.EXTRA_TEXT))
    }
}
