/*
 * Drives MainActivity under Robolectric with VIEW intents built from the app's deep-link scheme
 * and host, and checks where each link lands. The first link launches the activity through start,
 * which waits until the map screen and its GoogleMap are ready. Further links go to the running
 * activity through open. Waiting uses settle conditions or the idle helper, and the DeepLinkParser
 * from Koin is read to see whether a link's pending value was consumed or never set.
 */
package app.deeplink

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.webkit.WebView
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.location.MapRepository
import app.map.ui.MapManager
import backend.BackendStandIn
import com.google.android.gms.maps.model.LatLng
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.map.MapFragment
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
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
import org.robolectric.android.controller.ActivityController

/** §3.M: links opened into MainActivity reach their screens (map position, charge point, map filter, search, settings, web page, news). */
@RunWith(RobolectricTestRunner::class)
class DeepLinkTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Prefix of every test link: scheme, "://" and host from string resources, with a path such as
     * "/map" appended to it.
     */
    private val base = app.getString(R.string.deep_link_scheme) + "://" + app.getString(R.string.deep_link_host)

    @Before
    fun setUp() {
        startBackend()
        // Marks authentication as skipped before the activity starts, so start can expect the map
        // screen instead of waiting behind sign-in.
        GlobalContext.get().get<UserSettings>().hasSkippedAuth = true
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun idle(millis: Long) {
        // Waits in wall-clock time while draining the main looper: millis / 50 rounds of idle plus
        // a 50 ms sleep. For example, idle(1500) makes 30 rounds, and any value under 50 makes
        // none.
        repeat((millis / 50).toInt()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
    }

    private fun link(path: String) = Intent(Intent.ACTION_VIEW, Uri.parse(base + path))

    private fun start(path: String): ActivityController<MainActivity> {
        // setClass makes the link intent explicit for MainActivity, and setup() carries the
        // activity through create, start and resume with the link as its launch intent.
        val controller = Robolectric.buildActivity(MainActivity::class.java, link(path).setClass(app, MainActivity::class.java)).setup()
        // Later links and camera or selection checks need the map as the current destination and
        // its GoogleMap created, so settle is given both conditions.
        settle { controller.get().getNavController().currentDestination?.id == R.id.mapScreen && map().googleMap != null }
        return controller
    }

    private fun map() = GlobalContext.get().get<MapManager>()

    private fun open(controller: ActivityController<MainActivity>, path: String) {
        // Delivers the link to the already running activity as a new intent instead of launching
        // another one; one idle then runs what it posted.
        controller.newIntent(link(path))
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun theAppIsChosenForItsLinksOnly() {
        val browsable = { uri: String ->
            app.packageManager.queryIntentActivities(Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addCategory(Intent.CATEGORY_BROWSABLE), 0)
                .map { it.activityInfo.name }
        }
        // A browsable VIEW of the app's own scheme and host resolves to MainActivity alone, while
        // a foreign http host resolves to no activity at all.
        assertEquals(listOf(MainActivity::class.java.name), browsable("$base/map?lat=56.1&lng=10.2"))
        assertTrue(browsable("http://elsewhere.example/map?lat=56.1&lng=10.2").isEmpty())
    }

    @Test
    fun aPositionLinkMovesTheMap() {
        start("/map?lat=56.1572&lng=10.2107&zoom=12")
        settle { map().googleMap!!.cameraPosition.target == LatLng(56.1572, 10.2107) }
        assertEquals(LatLng(56.1572, 10.2107), map().googleMap!!.cameraPosition.target)
        assertEquals(12f, map().googleMap!!.cameraPosition.zoom)
    }

    @Test
    fun aMalformedPositionIsIgnored() {
        val controller = start("/map?lat=56.1572&lng=10.2107&zoom=12")
        settle { map().googleMap!!.cameraPosition.target == LatLng(56.1572, 10.2107) }
        // A latitude that is not a number makes the link ignored: after 1.5 s the camera still
        // sits on the first link's target, and the parser holds no pending location.
        open(controller, "/map?lat=north&lng=10.2&zoom=9")
        idle(1500)
        assertEquals(LatLng(56.1572, 10.2107), map().googleMap!!.cameraPosition.target)
        assertNull(GlobalContext.get().get<DeepLinkParser>().location)
    }

    @Test
    fun aChargePointLinkSelectsItAndAnUnknownOneSelectsNothing() {
        val controller = start("/map")
        val maps = GlobalContext.get().get<MapRepository>()
        settle { map().findLocation("loc-dk-0002") != null }
        // With route given; the parser still trips over a link without it.
        open(controller, "/map/poi/no-such-charge-point?route=false")
        idle(1000)
        // An unknown id leaves the selection null or empty instead of selecting anything.
        assertTrue(maps.selectedPoiId.value.isNullOrEmpty())

        open(controller, "/map/poi/loc-dk-0002?route=false")
        settle { maps.selectedPoiId.value == "loc-dk-0002" }
        assertEquals("loc-dk-0002", maps.selectedPoiId.value)
        assertEquals(R.id.mapScreen, controller.get().getNavController().currentDestination?.id)
    }

    @Test
    fun aDetailsLinkOpensTheChargePointsDetails() {
        val controller = start("/map")
        settle { map().findLocation("loc-dk-0002") != null }
        open(controller, "/map/poi/loc-dk-0002/details?route=false")
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val mapScreen = host.childFragmentManager.fragments.filterIsInstance<MapFragment>().single()
        // A hand-written wait with a 20 s limit: idleFor advances the looper clock 100 ms per
        // round so the MotionLayout transition can progress. If the limit passes, the assertion
        // below fails.
        val deadline = System.currentTimeMillis() + 20_000
        while (mapScreen.motionLayout?.currentState != R.id.poi_details && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(R.id.poi_details, mapScreen.motionLayout?.currentState)
        assertEquals("loc-dk-0002", GlobalContext.get().get<MapRepository>().selectedPoiId.value)
    }

    @Test
    fun mapFilterAndSearchLinksOpenTheirScreens() {
        val controller = start("/map-settings")
        val nav = controller.get().getNavController()
        settle { nav.currentDestination?.id == R.id.mapFilterFragment }
        assertEquals(R.id.mapFilterFragment, nav.currentDestination?.id)
        // Leaves the filter screen so the search link is handled from the map.
        nav.popBackStack()
        shadowOf(Looper.getMainLooper()).idle()

        open(controller, "/search?query=Aarhus")
        settle { nav.currentDestination?.id == R.id.searchFragment }
        assertEquals(R.id.searchFragment, nav.currentDestination?.id)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val search = host.childFragmentManager.fragments.last() as DialogFragment
        settle { search.dialog?.findViewById<EditText>(R.id.search_input)?.text?.toString() == "Aarhus" }
        assertEquals("Aarhus", search.requireDialog().findViewById<EditText>(R.id.search_input).text.toString())
    }

    @Test
    fun settingsLinksOpenSettingsForASignedInCustomer() {
        val controller = start("/settings")
        val nav = controller.get().getNavController()
        // Without an account the link stays on the map.
        idle(1500)
        assertEquals(R.id.mapScreen, nav.currentDestination?.id)

        val auth = GlobalContext.get().get<AuthenticationManager>()
        // Signs in through the email flow in order: the customer must exist before sign-up. The
        // token comes from the "token" query parameter of the last sign-in link sent to that
        // address, which exists only after startEmailSignUp.
        runBlocking {
            BackendStandIn.addCustomer("ida@example.com", "Ida", "Berg")
            auth.startEmailSignUp("ida@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("ida@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { auth.userToken != null }
        open(controller, "/settings/installations")
        settle { nav.currentDestination?.id == R.id.settingsScreen }
        assertEquals(R.id.settingsScreen, nav.currentDestination?.id)
        // The settings screen took over the installations page the link asked for.
        settle { GlobalContext.get().get<DeepLinkParser>().settingsPage == null }
        assertNull(GlobalContext.get().get<DeepLinkParser>().settingsPage)
    }

    private fun signInCustomer(email: String) {
        BackendStandIn.addCustomer(email, email.substringBefore("@"), "Dahl")
        signIn(email)
        // Signed in counts here as a non-blank access token in UserSettings.
        settle { !GlobalContext.get().get<UserSettings>().accessToken.isNullOrBlank() }
    }

    @Test
    fun aLinkOpenedOverAnotherScreenReachesTheMap() {
        val controller = start("/map")
        signInCustomer("ulf@example.com")
        val nav = controller.get().getNavController()
        // Moving to settings first makes the later charge-point link arrive while another screen
        // is on top of the map.
        open(controller, "/settings")
        settle { nav.currentDestination?.id == R.id.settingsScreen }
        settle { map().findLocation("loc-dk-0002") != null }

        open(controller, "/map/poi/loc-dk-0002?route=false")
        val maps = GlobalContext.get().get<MapRepository>()
        settle { nav.currentDestination?.id == R.id.mapScreen && maps.selectedPoiId.value == "loc-dk-0002" }
        assertEquals(R.id.mapScreen, nav.currentDestination?.id)
        assertEquals("loc-dk-0002", maps.selectedPoiId.value)
    }

    @Test
    fun aWebViewLinkOpensItsPageThroughTheProfile() {
        val controller = start("/map")
        signInCustomer("liv@example.com")
        // The target URL is encoded so its own "?lang=en" stays inside the url parameter instead
        // of becoming a parameter of the link.
        open(controller, "/web-view?url=" + Uri.encode("https://example.com/terms?lang=en"))
        val nav = controller.get().getNavController()
        settle { nav.currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, nav.currentDestination?.id)
        val host = controller.get().supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val page = host.childFragmentManager.fragments.last().requireView()
        val webView = page.findViewById<WebView>(R.id.web_view_page)
        // Robolectric's WebView shadow records the last URL given to loadUrl, which is how the
        // opened page is checked.
        settle { shadowOf(webView).lastLoadedUrl != null }
        assertEquals("https://example.com/terms?lang=en", shadowOf(webView).lastLoadedUrl)
        assertNull(GlobalContext.get().get<DeepLinkParser>().webUrl)
    }

    @Test
    fun aNewsLinkOpensTheProfileAndAnUnknownItemNothingMore() {
        val controller = start("/map")
        signInCustomer("nora@example.com")
        open(controller, "/news?id=no-such-news")
        val nav = controller.get().getNavController()
        // Waits for the profile to open and the unknown news id to be consumed; the extra 1.5 s
        // below checks that nothing more opens after it.
        settle { nav.currentDestination?.id == R.id.profileFragment && GlobalContext.get().get<DeepLinkParser>().newsId == null }
        idle(1500)
        assertEquals(R.id.profileFragment, nav.currentDestination?.id)
        assertNull(GlobalContext.get().get<DeepLinkParser>().newsId)
    }
}
