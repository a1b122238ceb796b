package dk.ixvovo.bright.webview

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.featureflags.defaults.FeatureFlagDefaults
import app.map.ui.MapManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.settings.SettingsFragment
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

/** Job 79: a page opened from the settings screen shows in the web view; closing it tells settings, which re-checks the terms. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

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
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (runCatching(until).getOrDefault(false)) return
            Thread.sleep(20)
        }
    }

    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }

    @Test
    fun theTermsPageOpensInTheWebViewAndClosingItRechecksTheTerms() {
        // The terms notice on the settings screen is behind this flag.
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.flagEight) true else null })
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val nav = controller.get().getNavController()
        settle { nav.currentDestination?.id == R.id.mapScreen && GlobalContext.get().get<MapManager>().googleMap != null }
        val auth = GlobalContext.get().get<AuthenticationManager>()
        runBlocking {
            BackendStandIn.addCustomer("siri@example.com", "Siri", "Dal")
            auth.startEmailSignUp("siri@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("siri@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("http://127.0.0.1/settings")))
        val item = { controller.get().findViewById<View>(R.id.terms_item) }
        settle { item()?.isShown == true && item()!!.height > 0 }
        tap(item()!!)
        settle { nav.currentDestination?.id == R.id.webViewFragment }

        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = host.childFragmentManager.fragments.last().requireView()
        val webView = find(page, WebView::class.java)!!
        settle { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("terms/energy-surcharge"))
        assertEquals(app.getString(R.string.web_view_default_title), find(page, TextView::class.java)!!.text.toString())

        // The customer accepts the terms on the page, then closes it.
        BackendStandIn.acceptSurchargeNotice("siri@example.com")
        find(page, ImageView::class.java)!!.performClick()
        settle { nav.currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, nav.currentDestination?.id)
        val settings = host.childFragmentManager.fragments.last() as SettingsFragment
        settle { settings.termsViewModel.termsState.value?.isVisible == false }
        assertEquals(false, settings.termsViewModel.termsState.value?.isVisible)
    }
}
