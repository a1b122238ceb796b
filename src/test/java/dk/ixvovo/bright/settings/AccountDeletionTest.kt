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
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 10: asking for the account's deletion writes an email to the deletion address. */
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

    private fun openDeletionAndSend(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.getNavController().navigate(R.id.accountDeletionScreen)
        shadowOf(Looper.getMainLooper()).idle()
        val screen = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
            .childFragmentManager.fragments.filterIsInstance<AccountDeletionFragment>().single()
        findRow(screen.requireView())!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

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
        val started = shadowOf(openDeletionAndSend()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, started.action)
        val email = started.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SENDTO, email.action)
        assertArrayEquals(arrayOf(app.getString(R.string.account_deletion_email)), email.getStringArrayExtra(Intent.EXTRA_EMAIL))
    }

    @Test
    fun withoutEmailAppTellsTheUser() {
        val activity = openDeletionAndSend()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(activity.getString(R.string.email_client_not_found), ShadowToast.getTextOfLatestToast())
    }
}
