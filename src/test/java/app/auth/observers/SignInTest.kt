/*
 * Drives AuthenticationManager through the email-link sign-up, registration and silent sign-in
 * against BackendStandIn, reading results from its authState and errorState and from what it
 * stores in UserSettings. setUp takes both objects from the Koin context that the test application
 * starts. tearDown stops that context so the next test's application can start a fresh one with
 * new singletons.
 */
package app.auth.observers

import android.net.Uri
import android.os.Looper
import app.analytics.UserSettings
import backend.BackendStandIn
import dk.ixvovo.app.R
import kotlinx.coroutines.runBlocking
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
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Sign-in with an email link, registration and the silent sign-in, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class SignInTest {

    private lateinit var auth: AuthenticationManager
    private lateinit var settings: UserSettings

    @Before
    fun setUp() {
        // The backend listens at the URL the app's resources give its API client, so the client
        // code under test reaches it unchanged.
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        // 15 × 60 × 1000 = 900,000 ms, a 15-minute link lifetime. It lives on the BackendStandIn
        // object across tests, so tearDown sets it back after a test has changed it.
        BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
        auth = GlobalContext.get().get()
        settings = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
        stopKoin()
    }

    /**
     * Takes the token query parameter from the last sign-in link the backend made for that email.
     * The !! fails the test at once if there is no link or no token.
     */
    private fun linkToken(email: String): String =
        Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!

    /**
     * signInUser's outcome is only visible once the tasks it posts to the main looper have run, so
     * each call is followed by idle().
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    @Test
    fun newUserSignsUpWithEmailLinkRegistersAndSignsInSilently() = runBlocking {
        auth.startEmailSignUp("ann@example.com")
        assertEquals(AuthState.EMAIL_SENT, auth.authState.value)

        // For an email with no customer record, verifying a valid token returns false and moves to
        // NOT_REGISTERED rather than to an error.
        assertTrue(!auth.verifyEmailToken(linkToken("ann@example.com"), 1))
        assertEquals(AuthState.NOT_REGISTERED, auth.authState.value)

        auth.updateName("Ann", "Berg")
        assertEquals(AuthState.REGISTERED, auth.authState.value)
        assertNotNull(settings.accessToken)

        // The silent sign-in uses the access token stored at registration.
        auth.signInUser()
        idle()
        assertEquals(AuthState.SIGNED_IN, auth.authState.value)
        assertNotNull(auth.userToken)
    }

    @Test
    fun knownCustomerIsVerifiedAndRegisteredWithTheirNames() = runBlocking {
        BackendStandIn.addCustomer("bo@example.com", "Bo", "Holm")
        auth.startEmailSignUp("bo@example.com")

        // For a known customer, verifying returns true, goes straight to REGISTERED and copies the
        // customer's names into the settings.
        assertTrue(auth.verifyEmailToken(linkToken("bo@example.com"), 1))
        assertEquals(AuthState.REGISTERED, auth.authState.value)
        assertEquals("Bo", settings.userFirstName)
    }

    @Test
    fun invalidOrExpiredLinkTokenIsRefused() = runBlocking {
        auth.startEmailSignUp("cy@example.com")
        // A malformed token yields the same SIGN_IN_LINK_EXPIRED error as an expired one.
        assertTrue(!auth.verifyEmailToken("not-a-token", 1))
        assertEquals(AuthError.SIGN_IN_LINK_EXPIRED, auth.errorState.value)

        // The error is cleared so that the next assertion proves a new error was set.
        auth.errorState.value = AuthError.EMPTY
        // A negative lifetime makes every link already expired by the time it is verified.
        BackendStandIn.linkLifetimeMillis = -1
        assertTrue(!auth.verifyEmailToken(linkToken("cy@example.com"), 1))
        assertEquals(AuthError.SIGN_IN_LINK_EXPIRED, auth.errorState.value)
        // A blank token counts as absent, so this holds whether the token is cleared or left
        // blank.
        assertNull(settings.accessToken?.takeIf { it.isNotBlank() })
    }

    @Test
    fun invalidStoredSecretSignsTheUserOut() = runBlocking {
        // Fakes an earlier session whose stored secret the backend does not know.
        settings.userEmailAddress = "dan@example.com"
        settings.accessToken = "stale-secret"

        auth.signInUser()
        idle()

        // A refused secret drops the user back to EMAIL_SENT with SECURITY_SIGN_OUT and removes
        // the stored token.
        assertEquals(AuthState.EMAIL_SENT, auth.authState.value)
        assertEquals(AuthError.SECURITY_SIGN_OUT, auth.errorState.value)
        assertNull(settings.accessToken)
    }
}
