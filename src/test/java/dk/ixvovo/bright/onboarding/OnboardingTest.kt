package dk.ixvovo.bright.onboarding

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.analytics.UserSettings
import app.carselect.LottieOnboardingViewModel
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.authentication.AuthFragment
import org.robolectric.android.controller.ActivityController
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Job 7: the first-use guide opens when a new user leaves the sign-in screen (skipping or signed in) until it is
 * done; its pages come from its flow resource, advance, and its end leads to the map.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTest {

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
            Thread.sleep(50)
        }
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
        BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
        BackendStandIn.addCustomer("ida@example.com", "Ida", "Berg")
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        waitFor { signInScreen(activity) != null }
        signIn(controller, activity, "ida@example.com")
        // The link is checked and the customer registered with the backend first.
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

    /** The email asked for on the sign-in screen, then the link opened from the mail app. */
    private fun signIn(controller: ActivityController<MainActivity>, activity: MainActivity, email: String) {
        val screen = signInScreen(activity)!!
        screen.emailInput!!.setText(email)
        shadowOf(Looper.getMainLooper()).idle()
        screen.primaryButton!!.performClick()
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (BackendStandIn.lastSignInLink(email) != null) break
            Thread.sleep(50)
        }
        controller.pause().newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(BackendStandIn.lastSignInLink(email)))).resume()
    }

    private fun current(activity: MainActivity): OnboardingFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<OnboardingFragment>()?.firstOrNull()
}
