/*
 * Checks that a system info alert switched on in remote config opens as a dialog when the app
 * starts, and that its button closes it. The test writes a JSON value for the system_info_alert
 * key straight into FirebaseRemoteConfig's activated map by reflection. It then starts
 * MainActivity and runs the main looper until navigation reaches the alert dialog, and later the
 * auth screen. setUp saves the key's earlier value and tearDown writes it back, so other tests see
 * their own value.
 */
package app.systemalert

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import backend.BackendStandIn
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import org.junit.After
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

/** An enabled system info alert in remote config is shown at start and its button closes it. */
@RunWith(RobolectricTestRunner::class)
class SystemInfoAlertTest {

    /**
     * Null when the key had no value before the test; in that case tearDown restores nothing.
     */
    private var saved: String? = null

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        saved = values()["system_info_alert"]
    }

    @After
    fun tearDown() {
        // The saved value is restored before Koin is stopped.
        saved?.let { values()["system_info_alert"] = it }
        stopKoin()
    }

    /** The remote-config values the stand-in serves (as fetched from the console). */
    @Suppress("UNCHECKED_CAST")
    private fun values(): MutableMap<String, String> =
        FirebaseRemoteConfig::class.java.getDeclaredField("activated").apply { isAccessible = true }
            .get(FirebaseRemoteConfig.getInstance()) as MutableMap<String, String>

    /**
     * Polls at most 100 times with 50 ms sleeps, about five seconds plus looper time, and stops
     * early once the destination is current; it never fails itself, so the assertion after it
     * does.
     */
    private fun startUntil(activity: MainActivity, destination: Int) {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.getNavController().currentDestination?.id == destination) break
            Thread.sleep(50)
        }
    }

    /**
     * Lists the view and all of its descendants depth-first, each parent before its children.
     */
    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun enabledAlertIsShownWithItsTextsAndItsButtonClosesIt() {
        // Both languages are supplied, and the English texts are the ones asserted below.
        values()["system_info_alert"] = """{"isEnabled": true, "englishTitle": "Planned maintenance",
            "englishDescription": "Starting a charge may fail tonight.", "englishButtonText": "Understood",
            "danishTitle": "Planlagt vedligehold", "danishDescription": "Opstart kan fejle i nat.", "danishButtonText": "Forstået"}"""
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        startUntil(activity, R.id.systemAlertDialog)
        assertEquals(R.id.systemAlertDialog, activity.getNavController().currentDestination?.id)
        val dialog = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<SystemAlertDialog>().single()
        assertTrue(dialog.isCancelable)
        // Only each view's own visibility is checked, not whether a parent hides it.
        val shown = views(dialog.requireView()).filter { it.visibility == View.VISIBLE }
        val texts = shown.filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Planned maintenance", "Starting a charge may fail tonight.")))

        // single() also checks that exactly one visible button carries the English button text.
        shown.filterIsInstance<Button>().single { it.text.toString() == "Understood" }.performClick()
        // Closing the alert lets start-up continue to the auth screen.
        startUntil(activity, R.id.authScreen)
        assertEquals(R.id.authScreen, activity.getNavController().currentDestination?.id)
    }
}
