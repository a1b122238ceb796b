package installations

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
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
import java.time.Duration

/** The home charger: a customer's installations on the settings screen and what their rows lead to. */
@RunWith(RobolectricTestRunner::class)
class HomeChargerTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        BackendStandIn.ensureStarted(RuntimeEnvironment.getApplication().getString(R.string.api_base_url))
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun settle(until: () -> Boolean) {
        for (i in 0 until 150) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(20)
        }
    }

    private fun destination() = activity.getNavController().currentDestination?.id

    /** Starts the app, signs [email] in on the map and opens the settings screen from there. */
    private fun openSettings(email: String) {
        val auth = GlobalContext.get().get<AuthenticationManager>()
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        settle { destination() == R.id.mapScreen }
        runBlocking {
            BackendStandIn.addCustomer(email, "Hanne", "Holm")
            auth.startEmailSignUp(email)
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink(email)).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example/settings")))
        settle { destination() == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, destination())
    }

    private fun installationRows(): RecyclerView =
        activity.findViewById<View>(R.id.settings_installations_include).let { cell ->
            generateSequence(listOf(cell)) { level -> level.flatMap { v -> (v as? ViewGroup)?.let { g -> (0 until g.childCount).map(g::getChildAt) }.orEmpty() }.takeIf { it.isNotEmpty() } }
                .flatten().filterIsInstance<RecyclerView>().first()
        }

    private fun texts(view: View): List<String> =
        if (view is TextView) listOf(view.text.toString())
        else (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { texts(g.getChildAt(it)) } }.orEmpty()

    /** Job 59: the installations of the customer show on the settings screen, the cancelled one left out. */
    @Test
    fun installationsShowOnTheSettingsScreen() {
        openSettings("hanne.holm@example.com")
        val rows = installationRows()
        settle { rows.childCount == 2 }
        assertEquals(2, rows.childCount)
        val first = texts(rows.getChildAt(0))
        val second = texts(rows.getChildAt(1))
        assertEquals(listOf("Kirkevej 5", "Roskilde", "Smart charging on"), first)
        assertEquals(listOf("Strandvejen 20", "Aarhus", "Smart charging on"), second)
    }

    /** Job 59: a customer without a home charger has no installation rows. */
    @Test
    fun noInstallationsNoRows() {
        openSettings("ole.berg@example.com")
        val rows = installationRows()
        settle { false }
        assertEquals(0, rows.childCount)
        assertTrue(GlobalContext.get().get<InstallationManager>().installationsLiveData.value.isNullOrEmpty())
    }
}
