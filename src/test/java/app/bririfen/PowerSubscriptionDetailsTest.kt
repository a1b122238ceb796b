package app.bririfen

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.featureflags.defaults.FeatureFlagDefaults
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import featureflags.FeatureFlagManager
import featureflags.FlagResolver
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Job 58: a power subscription on the settings screen opens its details sheet with the data it holds. */
@RunWith(RobolectricTestRunner::class)
class PowerSubscriptionDetailsTest {

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
        BackendStandIn.linkLifetimeMillis = 15 * 60 * 1000L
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

    private fun texts(view: View?): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun rowWithText(view: View, text: String): View? {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (view is RecyclerView && text in texts(child)) return child
                rowWithText(child, text)?.let { return it }
            }
        }
        return null
    }

    @Test
    fun aPowerSubscriptionRowOpensItsDetails() {
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.powerSubscriptions) true else null })
        val auth = GlobalContext.get().get<AuthenticationManager>()
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            BackendStandIn.addCustomer("maja@example.com", "Maja", "Holm")
            auth.startEmailSignUp("maja@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("maja@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings")))
        val root = { activity.window.decorView }
        settle { rowWithText(root(), "Eksempelvej 12") != null }

        rowWithText(root(), "Eksempelvej 12")!!.performClick()
        val settings = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.fragments.first()
        val sheet = { settings.childFragmentManager.findFragmentByTag("bririfen_details") as? BririFenFragment }
        settle { sheet()?.view?.let { "754976523457" in texts(it) } == true }

        val shown = texts(sheet()!!.view)
        assertTrue(shown.toString(), "Power subscription at Allévej 42" in shown)
        assertTrue("434637456" in shown && "7354353423" in shown)
        assertEquals(shown.toString(), listOf("Meter 1", "Meter 2"), shown.filter { it.matches(Regex("Meter \\d+")) })
        assertTrue("235356326731" in shown && "FWDS112" in shown)
    }
}
