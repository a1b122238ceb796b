package dk.ixvovo.bright.settings

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.UserSettings
import app.auth.observers.AuthState
import app.auth.observers.AuthenticationManager
import app.content.ProfileManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** Job 9: on the settings screen, log-out and its confirmation clear the customer's local data and show the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun confirmedLogoutClearsLocalDataAndShowsSignIn() {
        val auth = GlobalContext.get().get<AuthenticationManager>()
        val settings = GlobalContext.get().get<UserSettings>()
        // Signs in on the map (reached without an account), then opens the settings link there.
        settings.hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            BackendStandIn.addCustomer("finn@example.com", "Finn", "Dahl")
            auth.startEmailSignUp("finn@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("finn@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        val profiles = GlobalContext.get().get<ProfileManager>()
        settle { auth.userToken != null && profiles.profileLiveData.value != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings")))
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, activity.getNavController().currentDestination?.id)

        val before = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.settings_home_text).performClick()
        settle { ShadowDialog.getLatestDialog() !== before }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.authScreen && auth.authState.value == AuthState.SIGNED_OUT && profiles.profileLiveData.value == null }

        assertEquals(R.id.authScreen, activity.getNavController().currentDestination?.id)
        assertEquals(AuthState.SIGNED_OUT, auth.authState.value)
        assertNull(auth.userToken)
        assertTrue(settings.accessToken.isNullOrEmpty())
        assertEquals("", settings.userEmailAddress)
        assertNull(profiles.profileLiveData.value)
    }
}
