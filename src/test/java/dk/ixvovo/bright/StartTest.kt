package dk.ixvovo.bright

import android.os.Looper
import app.systemalert.SystemAlertDialog
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.alert.model.SystemAlertType
import org.junit.After
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The app starts from App and MainActivity; the splash routes on after the version check. */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        BackendStandIn.versionAnswer = "ok"
        stopKoin()
    }

    private fun startUntil(destination: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // This runs up to 100 rounds of idle and a 50 ms sleep, about 5 s. On timeout the activity
        // is returned anyway, and the caller's assertEquals then names the destination that was
        // reached.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.getNavController().currentDestination?.id == destination) break
            Thread.sleep(50)
        }
        return activity
    }

    @Test
    fun signedOutUserReachesSignIn() {
        val activity = startUntil(R.id.authScreen)
        assertEquals(R.id.authScreen, activity.getNavController().currentDestination?.id)
    }

    @Test
    fun shouldUpdateAnswerShowsForcedUpdateAlert() {
        BackendStandIn.versionAnswer = "shouldupdate"
        val activity = startUntil(R.id.systemAlertDialog)
        assertEquals(R.id.systemAlertDialog, activity.getNavController().currentDestination?.id)
        // single() fails when the nav host holds no SystemAlertDialog or holds more than one.
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<SystemAlertDialog>().single()
        assertEquals(SystemAlertType.FORCED_UPDATE, dialog.arguments?.let { app.systemalert.SystemAlertDialogArgs.fromBundle(it).systemAlertType })

        // The alert has a phone dialog's width: at least half the screen, its texts laid out inside it.
        shadowOf(Looper.getMainLooper()).idle()
        val window = dialog.requireDialog().window!!.decorView
        val screenWidth = activity.resources.displayMetrics.widthPixels
        // The window must span at least half the display width. Each text must be at least a
        // quarter of the display wide and must fit inside the window.
        assertTrue("window ${window.width} of $screenWidth", window.width >= screenWidth / 2)
        for (id in listOf(R.id.system_alert_title, R.id.system_alert_message)) {
            val text = window.findViewById<TextView>(id)
            assertTrue(text.text.isNotBlank())
            assertTrue("text ${text.width} of ${window.width}", text.width >= screenWidth / 4 && text.width <= window.width)
            // Four lines at most shows each text was laid out across that width rather than
            // wrapped into a narrow column.
            assertTrue(text.lineCount <= 4)
        }
    }
}
