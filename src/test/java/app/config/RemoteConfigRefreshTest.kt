/*
 * Checks that each app start refreshes Firebase remote config at most once an hour, by restarting
 * MainActivity while moving Robolectric's system clock. The served values come from a JSON
 * resource file on the test classpath, which the test rewrites to change a value. start rebuilds
 * the activity, Koin and the App singletons as a new process would. tearDown restores the file,
 * moves the clock on a day and fetches again, so the shared FirebaseRemoteConfig instance holds
 * the original values for later tests.
 */
package app.config

import android.os.Looper
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dk.ixvovo.app.R
import dk.ixvovo.bright.App
import dk.ixvovo.bright.MainActivity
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowSystemClock
import java.io.File
import java.time.Duration

/** Each start refreshes remote config, at most once an hour; a value changed on the console then reaches the app. */
@RunWith(RobolectricTestRunner::class)
class RemoteConfigRefreshTest {

    private val app = RuntimeEnvironment.getApplication()
    // The stand-in's data file: what the console serves.
    private val console = File(FirebaseRemoteConfig::class.java.classLoader!!.getResource("firebase/remote_config.json")!!.toURI())
    /**
     * The file's original text, kept so tearDown can restore it.
     */
    private val served = console.readText()
    /**
     * Null until the first start, which tells start whether there is an earlier run to tear down.
     */
    private var controller: ActivityController<MainActivity>? = null

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(app.getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        console.writeText(served)
        // A day past the last fetch, so this fetch is not held back by the hourly limit and
        // reloads the restored file.
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        stopKoin()
    }

    /** Starts the app anew (Koin and its singletons afresh, as in a new process) until the splash has routed on. */
    private fun start(vararg destinations: Int): MainActivity {
        // Runs on every start but the first: it destroys the old activity, stops Koin and re-runs
        // App.onCreate so the singletons are rebuilt.
        controller?.let { it.pause().stop().destroy(); stopKoin(); (app as App).onCreate() }
        val started = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller = started
        // Polls up to 100 times, 50 ms apart (about 5 seconds), draining the main looper each
        // time, and stops once the destination is one of those given. On timeout it returns
        // anyway, and the caller's assertion fails.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (started.get().getNavController().currentDestination?.id in destinations.toList()) break
            Thread.sleep(50)
        }
        return started.get()
    }

    private fun alertEnabled() = GlobalContext.get().get<RemoteConfigManager>().getSystemInfoAlert()!!.isEnabled

    @Test
    fun aChangedValueReachesTheAppAtTheFirstStartAnHourAfterTheLastRefresh() {
        // A day ahead first, so earlier fetches cannot throttle this first start.
        ShadowSystemClock.advanceBy(Duration.ofDays(1))
        start(R.id.authScreen)
        console.writeText(served.replace("\"isEnabled\": false", "\"isEnabled\": true"))

        // 30 minutes is under an hour, so this start does not fetch, and the alert stays disabled.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        assertEquals(R.id.authScreen, start(R.id.authScreen).getNavController().currentDestination?.id)
        assertFalse(alertEnabled())

        // Another 30 minutes makes a full hour, so this start fetches. It may still route to the
        // auth screen before the new value arrives, which is why either destination is accepted;
        // the next start then shows the alert dialog.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(30))
        start(R.id.authScreen, R.id.systemAlertDialog)
        assertTrue(alertEnabled())
        assertEquals(R.id.systemAlertDialog, start(R.id.systemAlertDialog).getNavController().currentDestination?.id)
    }
}
