package dk.ixvovo.bright.settings

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import kotlinx.coroutines.runBlocking
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 10: the settings screen's deletion row opens the deletion screen, whose request writes an email to the deletion address. */
@RunWith(RobolectricTestRunner::class)
class AccountDeletionTest {

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    /** A signed-in customer on the map follows the settings link, then the settings screen's account-deletion row. */
    private fun openDeletionAndSend(): MainActivity {
        val auth = GlobalContext.get().get<AuthenticationManager>()
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            BackendStandIn.addCustomer("eva@example.com", "Eva", "Krog")
            auth.startEmailSignUp("eva@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("eva@example.com")).getQueryParameter("token")!!, 1)
        }
        settle { auth.userToken != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings")))
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen && activity.findViewById<View>(R.id.delete_account_text) != null }
        activity.findViewById<View>(R.id.delete_account_text).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.accountDeletionScreen }
        assertEquals(R.id.accountDeletionScreen, activity.getNavController().currentDestination?.id)
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<AccountDeletionFragment>().single()
        findRow(screen.requireView())!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The activities started so far (the map also asks for the location permission). */
    private fun startedActivities(activity: MainActivity): List<Intent> =
        generateSequence { shadowOf(activity).nextStartedActivity }.toList()

    private fun findRow(view: View): View? = when (view) {
        is LinearLayout -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findRow(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun sendsDeletionEmailThroughAnEmailApp() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:")),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "mail.example"; name = "mail.example.Compose" } }
        )
        val started = startedActivities(openDeletionAndSend()).single { it.action == Intent.ACTION_CHOOSER }
        val email = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertArrayEquals(arrayOf(app.getString(R.string.account_deletion_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
        // The signed-in customer's profile id names the account in the subject.
        assertFalse(email.getStringExtra(Intent.EXTRA_SUBJECT)!!.contains("null"))
    }

    @Test
    fun withoutEmailAppTellsTheUser() {
        val activity = openDeletionAndSend()
        assertTrue(startedActivities(activity).none { it.action == Intent.ACTION_CHOOSER || it.action == Intent.ACTION_SENDTO })
        assertEquals(activity.getString(R.string.email_client_not_found), ShadowToast.getTextOfLatestToast())
    }
}
