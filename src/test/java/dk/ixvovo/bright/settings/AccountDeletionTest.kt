/*
 * Drives the app under Robolectric from the map to the settings screen and then to the
 * account-deletion screen, and checks what tapping that screen's request row starts. Before each
 * test setUp calls startBackend, and after it tearDown stops Koin. openDeletionAndSend signs a
 * customer in, follows the settings link, opens the deletion screen and clicks its row, returning
 * the activity. startedActivities then drains the intents that Robolectric recorded. The three
 * tests cover a registered mail app (a chooser wrapping a SENDTO intent), back and link navigation
 * away from the screen, and no mail app (a toast).
 */
package dk.ixvovo.bright.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import org.junit.After
import org.junit.Assert.assertArrayEquals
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

/** The settings screen's deletion row opens the deletion screen, whose request writes an email to the deletion address. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    /**
     * Set only by openDeletionAndSend, so a test must call that before using it; it is kept
     * because openLink needs the controller, not the activity that helper returns.
     */
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        // Stops the global Koin context so the next test does not inherit this test's instances.
        stopKoin()
    }

    /** A signed-in customer on the map follows the settings link, then the settings screen's account-deletion row. */
    private fun openDeletionAndSend(): MainActivity {
        controller = startOnTheMap()
        val activity = controller.get()
        // The customer is added to BackendStandIn before signIn is called with the same address.
        BackendStandIn.addCustomer("eva@example.com", "Eva", "Krog")
        signIn("eva@example.com")
        openLink(controller, "https://app.example/settings")
        // Waits for the deletion row as well as the destination, because the row is clicked next
        // and findViewById gives null until the settings layout exists.
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen && activity.findViewById<View>(R.id.delete_account_text) != null }
        activity.findViewById<View>(R.id.delete_account_text).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.accountDeletionScreen }
        assertEquals(R.id.accountDeletionScreen, activity.getNavController().currentDestination?.id)
        // Navigation fragments sit in the nav host's child fragment manager; single() fails the
        // test on zero or several deletion fragments.
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<AccountDeletionFragment>().single()
        // The first LinearLayout found depth-first is clicked as the request row; the !! fails the
        // test if there is none.
        findRow(screen.requireView())!!.performClick()
        // Runs the main looper's pending tasks so the click's started intent or toast exists
        // before the tests inspect them.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The activities started so far (the map also asks for the location permission). */
    private fun startedActivities(activity: MainActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    /**
     * Depth-first search that checks a view before its children, so a LinearLayout root is itself
     * returned; leaves that are not groups give null.
     */
    private fun findRow(view: View): View? = when (view) {
        is LinearLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRow(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun sendsDeletionEmailThroughAnEmailApp() {
        val app = RuntimeEnvironment.getApplication()
        // Registering a resolver for a mailto: SENDTO intent makes the package manager report an
        // email app, so the deletion request can reach the chooser.
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "mail.example.Compose" } }
        )
        // Other started activities, such as the location-permission request, are skipped; single
        // fails unless exactly one chooser was started.
        val started = startedActivities(openDeletionAndSend()).single { it.action == Intent.ACTION_CHOOSER }
        // The chooser carries the actual email intent in EXTRA_INTENT.
        val email = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        // The recipients must be exactly one address, the one from the string resource.
        assertArrayEquals(arrayOf(app.getString(R.string.account_deletion_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The signed-in customer's profile id names the account in the subject.
        assertFalse(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("null"))
    }

    @Test
    fun backAndASettingsLinkLeaveTheDeletionScreenForSettings() {
        val activity = openDeletionAndSend()
        val nav = activity.getNavController()
        activity.onBackPressedDispatcher.onBackPressed()
        // The condition never holds, so this only waits out three settling rounds, letting any
        // late navigation happen before the assertion.
        settle(3) { false }
        assertEquals(R.id.settingsScreen, nav.currentDestination?.id)

        activity.findViewById<View>(R.id.delete_account_text).performClick()
        settle { nav.currentDestination?.id == R.id.accountDeletionScreen }
        // The settings link is opened while the deletion screen shows, and it must lead back to
        // settings.
        openLink(controller, "https://app.example/settings")
        settle { nav.currentDestination?.id == R.id.settingsScreen }
        settle(3) { false }
        assertEquals(R.id.settingsScreen, nav.currentDestination?.id)
    }

    @Test
    fun withoutEmailAppTellsTheUser() {
        val activity = openDeletionAndSend()
        // No mail app is registered here, so neither a chooser nor a direct SENDTO may have been
        // started.
        assertTrue(startedActivities(activity).none { it.action == Intent.ACTION_CHOOSER || it.action == Intent.ACTION_SENDTO })
        assertEquals(activity.getString(R.string.email_client_not_found), ShadowToast.getTextOfLatestToast())
    }
}
