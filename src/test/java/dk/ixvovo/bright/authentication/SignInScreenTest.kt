package dk.ixvovo.bright.authentication

import android.content.Intent
import android.net.Uri
import android.os.Looper
import app.analytics.UserSettings
import app.auth.observers.AuthDestination
import app.auth.observers.AuthState
import app.auth.observers.AuthenticationManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.App
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.texts
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import retrofit2.Retrofit

/**
 * On the sign-in screen: the email typed in is checked before a link is asked for; skipping
 * sign-in goes to the map, and the next start goes there directly; a registered customer is signed in
 * with the stored secret after registering and on the next start.
 */
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun openSignIn(): AuthFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getNavController().currentDestination?.id == R.id.authScreen }
        settle { currentAuthFragment(activity) != null }
        return currentAuthFragment(activity)!!
    }

    private fun currentAuthFragment(activity: MainActivity): AuthFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<AuthFragment>()?.firstOrNull()?.takeIf { it.view != null }

    private fun send(fragment: AuthFragment, email: String) {
        fragment.emailInput!!.setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        fragment.primaryButton!!.performClick()
        settle(5) { BackendStandIn.lastSignInLink(email.trim()) != null }
    }

    @Test
    fun validEmailAsksForSignInLink() {
        val fragment = openSignIn()
        send(fragment, "  Carl@Example.com ")
        assertEquals(AuthDestination.EMAIL_SENT, fragment.getAuthViewModel().authState.value)
        assertNotNull(BackendStandIn.lastSignInLink("carl@example.com"))
    }

    @Test
    fun emptyOrMalformedEmailSendsNoLink() {
        val fragment = openSignIn()
        for (email in listOf("", "dora@", "dora.example.com")) {
            send(fragment, email)
            assertEquals(AuthDestination.START, fragment.getAuthViewModel().authState.value)
        }
        assertNull(BackendStandIn.lastSignInLink("dora@"))
    }

    /** A valid email while the phone has no connection: no link goes out, and the screen says to check the connection. */
    @Test
    fun validEmailWithoutNetworkTellsTheUser() {
        val fragment = openSignIn()
        // The phone loses its connection: the app's HTTP client can send nothing more.
        (GlobalContext.get().get<Retrofit>().callFactory() as OkHttpClient).dispatcher.executorService.shutdown()
        fragment.emailInput!!.setText("erik@example.com")
        shadowOf(Looper.getMainLooper()).idle()
        fragment.primaryButton!!.performClick()
        val error = fragment.getString(R.string.error_check_internet_connection)
        settle { error in texts(fragment.view) }
        assertTrue(error in texts(fragment.view))
        assertNull(BackendStandIn.lastSignInLink("erik@example.com"))
    }

    @Test
    fun skipGoesToMapAndIsRemembered() {
        // The first-use guide is done, so leaving the sign-in goes straight to the map.
        GlobalContext.get().get<UserSettings>().isOnboardingComplete = true
        val fragment = openSignIn()
        val activity = fragment.requireActivity() as MainActivity
        fragment.secondaryButton!!.performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)

        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { restarted.getNavController().currentDestination?.id == R.id.mapScreen }
        assertEquals(R.id.mapScreen, restarted.getNavController().currentDestination?.id)
    }

    @Test
    fun aSignedInCustomersNextStartSignsInSilentlyAndGoesToTheMap() {
        // The first-use guide is done, so the signed-in customer goes straight to the map.
        GlobalContext.get().get<UserSettings>().isOnboardingComplete = true
        val auth = GlobalContext.get().get<AuthenticationManager>()
        BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
        BackendStandIn.addCustomer("gro@example.com", "Gro", "Holm")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { currentAuthFragment(activity) != null }
        send(currentAuthFragment(activity)!!, "gro@example.com")
        // The link opened from the mail app brings the app back to the front.
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(BackendStandIn.lastSignInLink("gro@example.com")))).resume()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)
        // Registered, the customer is signed in with the stored secret.
        settle { auth.userToken != null }
        assertNotNull(auth.userToken)

        // The next start (a new process: the app's objects made anew, the settings kept) signs in again
        // with the stored secret and goes on to the map. The last run's session token is dropped first,
        // so the one held afterwards comes from this start.
        auth.setSessionToken(null)
        stopKoin()
        (RuntimeEnvironment.getApplication() as App).onCreate()
        val restartedAuth = GlobalContext.get().get<AuthenticationManager>()
        val restarted = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { restarted.getNavController().currentDestination?.id == R.id.mapScreen && restartedAuth.userToken != null }
        assertEquals(R.id.mapScreen, restarted.getNavController().currentDestination?.id)
        assertEquals(AuthState.SIGNED_IN, restartedAuth.authState.value)
        assertNotNull(restartedAuth.userToken)
    }
}
