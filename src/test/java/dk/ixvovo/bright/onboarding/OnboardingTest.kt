package dk.ixvovo.bright.onboarding

import android.os.Looper
import androidx.viewpager2.widget.ViewPager2
import app.analytics.UserSettings
import app.carselect.LottieOnboardingViewModel
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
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

/** Job 7: the first-use guide's pages come from its flow resource, advance, and its end leads to the map. */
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
        }
    }

    @Test
    fun guidePagesAdvanceAndTheEndGoesToTheMap() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        activity.getNavController().navigate(R.id.onboardingScreen)
        settle { current(activity)?.view != null }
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

    private fun current(activity: MainActivity): OnboardingFragment? =
        activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
            ?.childFragmentManager?.fragments?.filterIsInstance<OnboardingFragment>()?.firstOrNull()
}
