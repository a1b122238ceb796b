/*
 * Starts the backend at the API base URL from resources, launches MainActivity, and checks that
 * the answer to the start-up translation check was logged under the tag "App".
 */
package app.di

import android.os.Looper
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** At start the app asks for over-the-air translations and the answer reaches its handler, which logs it. */
@RunWith(RobolectricTestRunner::class)
class TranslationUpdateTest {

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun theUpdateAnswerAtStartReachesTheAppsHandler() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits at most 100 rounds of 50 ms, about 5 s, draining the main looper each round and
        // stopping early once the auth screen is current. The log assertion runs either way.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.getNavController().currentDestination?.id == R.id.authScreen) break
            Thread.sleep(50)
        }
        assertTrue(ShadowLog.getLogsForTag("App").any { it.msg == "Lokalise onUpdateNotNeeded" })
    }
}
