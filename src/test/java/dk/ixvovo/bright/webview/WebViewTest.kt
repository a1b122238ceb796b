/*
 * Opens the terms page from the settings screen and checks that it loads in the web view. It then
 * checks that closing it returns to settings with the terms notice hidden. The test pushes a
 * resolver that turns FeatureFlagDefaults.flagEight on before the app starts, so the settings
 * screen has a terms item. The item is pressed with a real down and up touch pair rather than
 * performClick.
 */
package dk.ixvovo.bright.webview

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import app.featureflags.defaults.FeatureFlagDefaults
import app.map.ui.MapManager
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.openLink
import dk.ixvovo.bright.settings.SettingsFragment
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import featureflags.FeatureFlagManager
import featureflags.FlagResolver
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A page opened from the settings screen shows in the web view; closing it tells settings, which re-checks the terms. */
@RunWith(RobolectricTestRunner::class)
class WebViewTest {

    /**
     * Used only to look up strings for comparison.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        startBackend()
    }

    @After
    fun tearDown() {
        // Clears the global Koin context so the next test starts from an empty one.
        stopKoin()
    }

    /**
     * Searches depth-first and returns the first view of the given type, or null; the test relies
     * on the first TextView and the first ImageView of the page.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    private fun tap(view: View) {
        val t = SystemClock.uptimeMillis()
        // Coordinates are in the view's own space because the event goes straight to the view: a
        // view 200 by 80 is touched at (100, 40).
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, view.width / 2f, view.height / 2f, 0))
        // The up shares the down's start time t and comes 50 ms later, so the two events form one
        // tap.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, view.width / 2f, view.height / 2f, 0))
    }

    @Test
    fun theTermsPageOpensInTheWebViewAndClosingItRechecksTheTerms() {
        // The terms notice on the settings screen is behind this flag.
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.flagEight) true else null })
        val controller = startOnTheMap()
        val nav = controller.get().getNavController()
        // Waits for the map to be ready before signing in and leaving for the settings screen.
        settle { GlobalContext.get().get<MapManager>().googleMap != null }
        BackendStandIn.addCustomer("siri@example.com", "Siri", "Dal")
        signIn("siri@example.com")
        openLink(controller, "http://127.0.0.1/settings")
        val item = { controller.get().findViewById<View>(R.id.terms_item) }
        // tap uses the view's size for its coordinates, so the item must be laid out with a height
        // first; otherwise the touch lands at (0, 0).
        settle { item()?.isShown == true && item()!!.height > 0 }
        tap(item()!!)
        settle { nav.currentDestination?.id == R.id.webViewFragment }

        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The last child fragment of the nav host is taken as the page just opened.
        val page = host.childFragmentManager.fragments.last().requireView()
        val webView = find(page, WebView::class.java)!!
        // Loading is asynchronous, so this waits until the web view has been asked to load a URL.
        settle { shadowOf(webView).lastLoadedUrl != null }
        assertTrue(shadowOf(webView).lastLoadedUrl.endsWith("terms/energy-surcharge"))
        assertEquals(app.getString(R.string.web_view_default_title), find(page, TextView::class.java)!!.text.toString())

        // The customer accepts the terms on the page, then closes it.
        BackendStandIn.acceptSurchargeNotice("siri@example.com")
        // The page's first ImageView is used as its close button.
        find(page, ImageView::class.java)!!.performClick()
        settle { nav.currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, nav.currentDestination?.id)
        val settings = host.childFragmentManager.fragments.last() as SettingsFragment
        // After the notice was accepted on the backend, settings checks the terms again on return,
        // and the notice turns invisible.
        settle { settings.termsViewModel.termsState.value?.isVisible == false }
        assertEquals(false, settings.termsViewModel.termsState.value?.isVisible)
    }
}
