package dk.ixvovo.bright.profile

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextSwitcher
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import app.analytics.UserSettings
import app.auth.observers.AuthenticationManager
import app.carselect.CarSelectionViewModel
import app.featureflags.defaults.FeatureFlagDefaults
import com.google.android.material.tabs.TabLayout
import featureflags.FeatureFlagManager
import featureflags.FlagResolver
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import java.time.Duration
import java.util.Locale
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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

/** A signed-in customer opens the classic profile from the map's profile button and sees their name. */
@RunWith(RobolectricTestRunner::class)
class ProfileScreenTest {

    /**
     * Runs before each test: starts the backend before any activity is built.
     */
    @Before
    fun setUp() {
        // The tests compare against English texts such as "Help and support", so the default
        // locale is fixed first.
        Locale.setDefault(Locale.ENGLISH)
        startBackend()
    }

    /**
     * Runs after each test.
     */
    @After
    fun tearDown() {
        // GlobalContext is process-wide, so Koin is stopped before the next test's startBackend.
        stopKoin()
    }


    /** The text of the child the switcher shows. */
    private fun shownText(switcher: TextSwitcher?): String? = (switcher?.currentView as? TextView)?.text?.toString()

    /**
     * The sign-in is spelled out step by step here instead of using the signIn helper.
     */
    @Test
    fun profileButtonOpensTheProfileWithTheCustomersName() {
        BackendStandIn.addCustomer("una@example.com", "Una", "Berg")
        BackendStandIn.addSubscription("una@example.com", "Charge Flex", "Blue Hatch", "Type2", "CCS", listOf("KEY-0101"))
        val auth = GlobalContext.get().get<AuthenticationManager>()
        val settings = GlobalContext.get().get<UserSettings>()
        // Set before the activity is built, so the activity starts with the skip already recorded;
        // the test then waits for the map.
        settings.hasSkippedAuth = true
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            auth.startEmailSignUp("una@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("una@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        // Sign-in counts as finished once an access token is stored; the profile button is tapped
        // only after that.
        settle { !settings.accessToken.isNullOrBlank() }

        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, activity.getNavController().currentDestination?.id)

        // profile_title is a TextSwitcher, so the name can arrive after the shown child changes;
        // settle polls shownText until it matches.
        settle { shownText(activity.findViewById(R.id.profile_title)) == "Una Berg" }
        assertEquals("Una Berg", shownText(activity.findViewById(R.id.profile_title)))
        // The garage button stands beside the car picture, not on it.
        assertTrue(activity.findViewById<View>(R.id.profile_action_button).left >= activity.findViewById<View>(R.id.car_image_layout).right)
    }

    /**
     * Starts on the map through the shared helpers and returns only once an access token is
     * stored.
     */
    private fun signedInOnTheMap(email: String): MainActivity {
        val settings = GlobalContext.get().get<UserSettings>()
        val activity = startOnTheMap().get()
        signIn(email)
        settle { !settings.accessToken.isNullOrBlank() }
        return activity
    }

    /** The node of the profile's top row whose merged text is [text], if it is on screen. */
    private fun topRowNode(activity: MainActivity, text: String): SemanticsNode? {
        // Returns null when the layout or its Compose root does not exist yet, so callers can poll
        // until it appears.
        val root = (activity.findViewById<ViewGroup>(R.id.top_section_layout)?.getChildAt(0) as? RootForTest) ?: return null
        // Depth-first search that checks a parent before its children. rootSemanticsNode is the
        // merged tree, so a clickable row whose child holds the text matches at the row itself,
        // which is where OnClick sits.
        fun find(node: SemanticsNode): SemanticsNode? =
            if (node.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true) node
            else node.children.firstNotNullOfOrNull { find(it) }
        return find(root.semanticsOwner.rootSemanticsNode)
    }

    /** The customer-service button at the top of the profile opens the phone's dialer. */
    @Test
    fun customerServiceButtonOpensTheDialer() {
        BackendStandIn.addCustomer("vera@example.com", "Vera", "Lund")
        val activity = signedInOnTheMap("vera@example.com")
        activity.findViewById<View>(R.id.profile_button).performClick()
        // The test waits until the profile is the current destination before searching its top
        // row.
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }

        val help = "Help and support"
        // Polls up to 100 times, advancing the main looper by 50 ms each time, which allows up to
        // 5 s of looper time. The loop stops as soon as the node exists; otherwise the
        // assertNotNull below fails.
        for (i in 0 until 100) {
            if (topRowNode(activity, help) != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
        val button = topRowNode(activity, help)
        assertNotNull(button)
        // The row's map and settings buttons carry their words.
        assertNotNull(topRowNode(activity, "Map")?.config?.getOrNull(SemanticsActions.OnClick))
        assertNotNull(topRowNode(activity, "Settings")?.config?.getOrNull(SemanticsActions.OnClick))
        // The node belongs to Compose, not a View, so its click action is invoked directly.
        button!!.config[SemanticsActions.OnClick].action!!.invoke()
        // Runs the posted work, so the dial intent is recorded as started.
        shadowOf(Looper.getMainLooper()).idle()
        // nextStartedActivity takes the first activity start that Robolectric recorded.
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).nextStartedActivity?.action)
    }

    /** On the classic profile: the top section's terms notice opens its link in the web view. */
    @Test
    fun theTopSectionsTermsNoticeOpensItsLinkInTheWebView() {
        // The resolver answers true for flagEight and null for every other flag. It is pushed
        // before sign-in, so the profile is built with that answer.
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.flagEight) true else null })
        BackendStandIn.addCustomer("tilde@example.com", "Tilde", "Holm")
        val activity = signedInOnTheMap("tilde@example.com")
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }

        // Waits until the notice's text appears in the top row.
        settle { topRowNode(activity, "Energy surcharge") != null }
        val notice = topRowNode(activity, "Energy surcharge")
        assertNotNull(notice)
        // Tapping the notice should navigate to the web view screen.
        notice!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle { activity.getNavController().currentDestination?.id == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, activity.getNavController().currentDestination?.id)
    }

    /** The terms accepted on the page opened from the profile's notice: closing the page takes the notice away. */
    @Test
    fun closingTheTermsPageAfterAcceptingTakesTheNoticeAway() {
        // Same flag setup as the previous test, pushed before sign-in.
        GlobalContext.get().get<FeatureFlagManager>().resolvers.push(FlagResolver { if (it === FeatureFlagDefaults.flagEight) true else null })
        BackendStandIn.addCustomer("irma@example.com", "Irma", "Holm")
        val activity = signedInOnTheMap("irma@example.com")
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { topRowNode(activity, "Energy surcharge") != null }
        topRowNode(activity, "Energy surcharge")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle { activity.getNavController().currentDestination?.id == R.id.webViewFragment }

        BackendStandIn.acceptSurchargeNotice("irma@example.com")
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // Returns the first ImageView found depth-first, which is taken as the page's close
        // control.
        fun close(view: View): View? = if (view is android.widget.ImageView) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { close(group.getChildAt(it)) } }
        // The last fragment in the nav host's child manager is the web page that is currently
        // shown.
        close(host.childFragmentManager.fragments.last().requireView())!!.performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        // After returning, the last fragment is the profile itself, whose terms view model is
        // checked.
        val profile = host.childFragmentManager.fragments.last() as ProfileFragment
        // isVisible becoming false means the notice was taken away; null, meaning no state yet,
        // would not pass.
        settle { profile.getTermsViewModel().termsState.value?.isVisible == false }
        assertEquals(false, profile.getTermsViewModel().termsState.value?.isVisible)
    }

    /** The swap banner offers the next car, its tab marked; tapping it makes that car the selected one, and the only one marked. */
    @Test
    fun swapBannerSelectsTheNextCar() {
        // The customer's display name differs from the address; only the address ties the
        // subscriptions to the customer.
        BackendStandIn.addCustomer("oda.vik@example.com", "Ola", "Vik")
        // The three cars are added in this order. The first one, with carName "E1", is the
        // selected car at start.
        BackendStandIn.addSubscription("oda.vik@example.com", "Flat rate", "Fjord Motors E1", "Type2", "CCS", listOf("KEY-0401"), "fjord-e1", true)
        BackendStandIn.addSubscription("oda.vik@example.com", "Flat rate", "Lumo City", "Type2", "CHAdeMO", listOf("KEY-0402"), "lumo-city", true)
        BackendStandIn.addSubscription("oda.vik@example.com", "Flat rate", "Kestrel K5", "Type2", "CCS", listOf("KEY-0403"), "kestrel-k5", true)
        val activity = signedInOnTheMap("oda.vik@example.com")
        val cars = GlobalContext.get().get<CarSelectionViewModel>()
        // Waits until all three subscriptions have become cars before checking which one is
        // selected.
        settle { cars.carList.value?.size == 3 }
        assertEquals("E1", cars.selectedCar.value?.carName)
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }

        // The banner's name is read from the TextSwitcher that is the first child of
        // swap_cars_info_view.
        val bannerName = { shownText(activity.findViewById<ViewGroup>(R.id.swap_cars_info_view).getChildAt(0) as TextSwitcher) }
        // The tabs are the single TabLayout among the siblings of swap_cars_header.
        val tabs = { (activity.findViewById<View>(R.id.swap_cars_header).parent as ViewGroup).children.filterIsInstance<TabLayout>().single() }
        // With car 0 ("E1") selected, the banner offers the next car, "City" at index 1, and tab 1
        // is marked.
        settle { bannerName() == "City" }
        assertEquals("City", bannerName())
        assertEquals(1, tabs().selectedTabPosition)
        // After the tap "City" is selected, and the banner moves on to "K5" at index 2.
        activity.findViewById<View>(R.id.swap_cars_button).performClick()
        settle { cars.selectedCar.value?.carName == "City" && bannerName() == "K5" }
        assertEquals("City", cars.selectedCar.value?.carName)
        assertEquals("K5", bannerName())
        assertEquals(2, tabs().selectedTabPosition)
        // Exactly one car has its selected flag set after the swap.
        assertEquals(listOf("City"), cars.carList.value!!.filter { it.selected.get() }.map { it.carName })
    }

    /** A news link whose id is in no news item opens the profile and no news item. */
    @Test
    fun aNewsLinkWithAnUnknownIdOpensOnlyTheProfile() {
        BackendStandIn.addCustomer("nina@example.com", "Nina", "Holm")
        val auth = GlobalContext.get().get<AuthenticationManager>()
        val settings = GlobalContext.get().get<UserSettings>()
        settings.hasSkippedAuth = true
        // The controller is kept so the news link can be delivered later with newIntent.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val activity = controller.get()
        settle { activity.getNavController().currentDestination?.id == R.id.mapScreen }
        runBlocking {
            auth.startEmailSignUp("nina@example.com")
            auth.verifyEmailToken(Uri.parse(BackendStandIn.lastSignInLink("nina@example.com")).getQueryParameter("token")!!, 1)
            auth.signInUser()
        }
        settle { !settings.accessToken.isNullOrBlank() }

        val app = RuntimeEnvironment.getApplication()
        // Builds the link from the app's deep-link scheme and host resources, with an id that
        // matches no news item.
        val link = app.getString(R.string.deep_link_scheme) + "://" + app.getString(R.string.deep_link_host) + "/news?id=no-such-news"
        // newIntent delivers the link to the running activity rather than starting a new one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        settle { activity.getNavController().currentDestination?.id == R.id.profileFragment }
        assertEquals(R.id.profileFragment, activity.getNavController().currentDestination?.id)
        // Runs 20 steps of 50 ms, one second of looper time, then checks that no later navigation
        // left the profile.
        for (i in 0 until 20) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        assertEquals(R.id.profileFragment, activity.getNavController().currentDestination?.id)
    }
}
