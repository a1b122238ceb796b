/*
 * Signs a customer in on the map, opens the settings screen by link and confirms log-out in its
 * dialog. It then checks that the sign-in screen shows and that the auth state, token, stored
 * access token and email, and profile are cleared. Koin is started before the test and stopped
 * after it.
 */
package dk.ixvovo.bright.settings

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.analytics.UserSettings
import app.auth.observers.AuthState
import app.auth.observers.AuthenticationManager
import app.content.ProfileManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/** On the settings screen, log-out and its confirmation clear the customer's local data and show the sign-in screen. */
@RunWith(RobolectricTestRunner::class)
class LogoutTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun confirmedLogoutClearsLocalDataAndShowsSignIn() {
        // These instances are read again after log-out to check what it cleared.
        val auth = GlobalContext.get().get<AuthenticationManager>()
        val settings = GlobalContext.get().get<UserSettings>()
        // Signs in on the map (reached without an account), then opens the settings link there.
        val controller = startOnTheMap()
        val activity = controller.get()
        BackendStandIn.addCustomer("finn@example.com", "Finn", "Dahl")
        signIn("finn@example.com")
        val profiles = GlobalContext.get().get<ProfileManager>()
        // Waits for both the token and the profile, so the nulls checked at the end come from
        // log-out and not from a sign-in that never finished.
        settle { auth.userToken != null && profiles.profileLiveData.value != null }
        openLink(controller, "https://app.example/settings")
        settle { activity.getNavController().currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, activity.getNavController().currentDestination?.id)

        // The dialog shown before the click is kept, so the settle below waits by identity for a
        // newly shown one.
        val before = ShadowDialog.getLatestDialog()
        // Clicking this view opens the log-out confirmation dialog.
        activity.findViewById<View>(R.id.settings_home_text).performClick()
        settle { ShadowDialog.getLatestDialog() !== before }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Destination, auth state and profile can update at different times, so settle waits for
        // all three.
        settle { activity.getNavController().currentDestination?.id == R.id.authScreen && auth.authState.value == AuthState.SIGNED_OUT && profiles.profileLiveData.value == null }

        assertEquals(R.id.authScreen, activity.getNavController().currentDestination?.id)
        assertEquals(AuthState.SIGNED_OUT, auth.authState.value)
        assertNull(auth.userToken)
        // Both null and an empty string count as a cleared access token, while the email must be
        // exactly empty.
        assertTrue(settings.accessToken.isNullOrEmpty())
        assertEquals("", settings.userEmailAddress)
        assertNull(profiles.profileLiveData.value)
    }
}
