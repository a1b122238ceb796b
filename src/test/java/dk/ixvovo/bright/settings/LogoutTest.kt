package dk.ixvovo.bright.settings

import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import app.analytics.UserSettings
import app.auth.observers.AuthState
import app.auth.observers.AuthenticationManager
import app.content.ProfileManager
import app.di.LogoutDialogListener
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
import java.time.Duration

/** Job 9: confirming the log-out clears the customer's local data and shows the sign-in screen. */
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
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    @Test
    fun confirmedLogoutClearsLocalDataAndShowsSignIn() {
        val auth = GlobalContext.get().get<AuthenticationManager>()
        val settings = GlobalContext.get().get<UserSettings>()
        runBlocking {
            BackendStandIn.addCustomer("finn@example.com", "Finn", "Dahl")
            auth.startEmailSignUp("finn@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("finn@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getNavController().currentDestination?.id != R.id.splashScreen }

        LogoutDialogListener(activity, null).onClick(null, DialogInterface.BUTTON_POSITIVE)
        settle { activity.getNavController().currentDestination?.id == R.id.authScreen && auth.authState.value == AuthState.SIGNED_OUT }

        assertEquals(R.id.authScreen, activity.getNavController().currentDestination?.id)
        assertEquals(AuthState.SIGNED_OUT, auth.authState.value)
        assertNull(auth.userToken)
        assertTrue(settings.accessToken.isNullOrEmpty())
        assertEquals("", settings.userEmailAddress)
        assertNull(GlobalContext.get().get<ProfileManager>().profileLiveData.value)
    }
}
