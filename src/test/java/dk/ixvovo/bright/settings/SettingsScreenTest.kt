package dk.ixvovo.bright.settings

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.map.ui.MapManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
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

/** Job 76: the settings screen lists the customer's power subscriptions. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(app.getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 20_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            if (runCatching(until).getOrDefault(false)) return
            Thread.sleep(50)
        }
    }

    private fun <T : View> find(view: View?, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    @Test
    fun powerSubscriptionsAreListed() {
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().getNavController()
        settle { nav.currentDestination?.id == R.id.mapScreen && GlobalContext.get().get<MapManager>().googleMap != null }
        val auth = GlobalContext.get().get<AuthenticationManager>()
        runBlocking {
            BackendStandIn.addCustomer("tove@example.com", "Tove", "Munk")
            auth.startEmailSignUp("tove@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("tove@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/settings")))
        val list = { find(controller.get().findViewById(R.id.power_subscriptions_include), RecyclerView::class.java) }
        settle { list()?.childCount == 2 }
        val rows = list()!!
        assertEquals(2, rows.childCount)
        fun texts(view: View): List<String> = when (view) {
            is TextView -> listOf(view.text.toString())
            is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
            else -> emptyList()
        }
        assertTrue(texts(rows.getChildAt(0)).contains("Eksempelvej 12"))
        assertTrue(texts(rows.getChildAt(1)).contains("Testvej 34"))

    }
}
