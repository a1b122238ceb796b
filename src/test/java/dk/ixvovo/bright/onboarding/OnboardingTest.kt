package dk.ixvovo.bright.onboarding

import android.net.Uri
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.carselect.LottieOnboardingViewModel
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.authentication.AuthFragment
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.startBackend
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The first-use guide opens when a new user leaves the sign-in screen (skipping or signed in) until it is
 * done; its pages come from its flow resource, advance, and its end leads to the map.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun signInScreen(activity: MainActivity): AuthFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<AuthFragment>()?.firstOrNull()?.takeIf { it.view != null }

    @Test
    fun guidePagesAdvanceAndTheEndGoesToTheMap() {
        // A new user leaving the sign-in screen meets the guide.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { signInScreen(activity) != null }
        signInScreen(activity)!!.secondaryButton!!.performClick()
        settle { current(activity)?.view != null }
        assertEquals(R.id.onboardingScreen, activity.getNavController().currentDestination?.id)
        val guide = current(activity)!!
        val model = guide.viewModel as LottieOnboardingViewModel
        val pager = guide.requireView().findViewById<ViewPager2>(R.id.view_pager)
        assertEquals(3, model.pages.value!!.size)

        pager.setCurrentItem(1, false)
        settle { model.pageIndex.get() == 1 }
        assertEquals(1, model.pageIndex.get())
        assertEquals(false, model.isLastPage.get())

        pager.setCurrentItem(2, false)
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        assertEquals(R.id.mapScreen, activity.getNavController().currentDestination?.id)
        assertTrue(GlobalContext.get().get<UserSettings>().isOnboardingComplete)
    }

    @Test
    fun theGuideOpensAfterSignInForANewUser() {
        val auth = GlobalContext.get().get<AuthenticationManager>()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { signInScreen(activity) != null }
        // A known customer's link is checked and the customer registered; the sign-in screen then goes on.
        runBlocking {
            BackendStandIn.addCustomer("ida@example.com", "Ida", "Berg")
            auth.startEmailSignUp("ida@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("ida@example.com")).getQueryParameter("token")!!, 1)
        }
        signInScreen(activity)!!.navigateAfterAuth()
        waitFor { activity.getNavController().currentDestination?.id == R.id.onboardingScreen }
        assertEquals(R.id.onboardingScreen, activity.getNavController().currentDestination?.id)
        // Once the guide is done, leaving the sign-in screen goes to the map (SignInScreenTest).
    }

    /** Runs the main looper, without moving its clock on, while the backend answers. */
    private fun waitFor(until: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (until()) return
            Thread.sleep(50)
        }
    }

    private fun current(activity: MainActivity): OnboardingFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<OnboardingFragment>()?.firstOrNull()
}
