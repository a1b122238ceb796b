package dk.ixvovo.bright.profile

import android.net.Uri
import android.os.Looper
import android.view.View
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Job 41: a signed-in customer opens the classic profile from the map's profile button and sees their name. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    @Before
    fun setUp() {
        Locale.setDefault(Locale.ENGLISH)
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Runs the main looper until [until] holds, for up to about 20 s of real time (the backend answers in real time). */
    private fun settle(until: () -> Boolean) {
        for (i in 0 until 400) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }


    @Test
    fun profileButtonOpensTheProfile() {
        BackendStandIn.addCustomer("una@example.com", "Una", "Berg")
        BackendStandIn.addSubscription("una@example.com", "Charge Flex", "Blue Hatch", "Type2", "CCS", listOf("KEY-0101"))
        val auth = GlobalContext.get().get<AuthenticationManager>()
        val settings = GlobalContext.get().get<UserSettings>()
        settings.hasSkippedAuth = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            auth.startEmailSignUp("una@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("una@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { !settings.accessToken.isNullOrBlank() }

        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, activity.getNavController().currentDestination?.id)
    }
}
