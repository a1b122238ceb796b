/*
 * Runs the app in Robolectric against the backend and checks the news feed. The checks cover its
 * two items in the profile's list, their call-to-action buttons, the item screen and the item
 * dialog, the link in an item's body opening the web view, and a news deep link. Each test starts
 * with signedInOnTheMap, which returns only once ProfileManager's news live data holds two items.
 * The tests then find rows by their titles through rows and descendants, and wait with the shared
 * settle. linkIn reads the UrlClickSpan from an item's body, so a link tap is made by calling its
 * onClick directly.
 */
package dk.ixvovo.bright.profile

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.text.Spanned
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.content.ProfileManager
import app.ui.effects.UrlClickSpan
import backend.BackendStandIn
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.signIn
import dk.ixvovo.bright.startBackend
import dk.ixvovo.bright.startOnTheMap
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

/** The news feed from the backend under the profile and in the feed sheet, an item, its link, its deep link. */
@RunWith(RobolectricTestRunner::class)
class NewsTest {

    /**
     * The Robolectric application, used for colours and strings.
     */
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Sets the JVM's default locale before the app starts, so locale-dependent formatting does
        // not vary with the machine running the tests.
        Locale.setDefault(Locale.ENGLISH)
        startBackend()
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    /** Starts the app on the map and signs [email] in, as the sign-in screen would; waits for the news feed. */
    private fun signedInOnTheMap(email: String): ActivityController<MainActivity> {
        BackendStandIn.addCustomer(email, "Nell", "Moss")
        val settings = GlobalContext.get().get<UserSettings>()
        val controller = startOnTheMap()
        signIn(email)
        // Waits for both a non-blank access token and exactly two feed items.
        settle { !settings.accessToken.isNullOrBlank() && GlobalContext.get().get<ProfileManager>().newsFeedLiveData.value?.size == 2 }
        return controller
    }

    /**
     * The current destination's id; null when there is none.
     */
    private fun MainActivity.destination() = getNavController().currentDestination?.id

    /**
     * Searches the child fragments of every activity-level fragment, which includes the nav host's
     * screens and dialogs; null when no fragment of type T is shown.
     */
    private inline fun <reified T : Fragment> MainActivity.shown(): T? =
        supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.filterIsInstance<T>().firstOrNull()

    /**
     * This view followed by all of its descendants, depth first in child order.
     */
    private fun View.descendants(): List<View> =
        listOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).descendants() } } ?: emptyList())

    /** The rows of a news list, by the title each shows. */
    private fun rows(list: RecyclerView?): Map<String, View> =
        (0 until (list?.childCount ?: 0)).map { list!!.getChildAt(it) }.associateBy { row ->
            row.descendants().filterIsInstance<TextView>().firstOrNull { it !is Button }?.text?.toString().orEmpty()
        }

    /** The first link of an opened item's body, once its links take taps. */
    private fun linkIn(body: TextView?): UrlClickSpan? =
        (body?.text as? Spanned)?.let { it.getSpans(0, it.length, UrlClickSpan::class.java).firstOrNull() }

    @Test
    fun theProfileListsTheNewsAndAnItemOpensWithItsLinkInTheWebView() {
        val activity = signedInOnTheMap("nell.news@example.com").get()
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.destination() == R.id.profileFragment }

        val list = { activity.findViewById<RecyclerView>(R.id.profile_news_feed) }
        settle { rows(list()).size == 2 }
        // Compared as a set of keys, so the order of the rows does not matter.
        assertEquals(setOf("New fast chargers along the motorway", "Keep your range in winter"), rows(list()).keys)
        // Each item's button carries its call to action in a dark colour, readable on the light grey or white button.
        val buttons = rows(list()).mapValues { (_, row) -> row.descendants().filterIsInstance<Button>().first() }
        assertEquals(mapOf("New fast chargers along the motorway" to "Find them on the map", "Keep your range in winter" to "Read more"),
            buttons.mapValues { it.value.text.toString() })
        // Color.luminance ranges from 0 for black to 1 for white, so this bound requires dark text
        // on every button.
        assertTrue(buttons.values.all { android.graphics.Color.luminance(it.currentTextColor) < 0.3f })

        // The row's button is tapped, not the row itself, to open the item.
        rows(list())["Keep your range in winter"]!!.descendants().filterIsInstance<Button>().first().performClick()
        // Waits for both the destination and a tappable link, so the body is already in its final
        // spanned form when it is read.
        settle { activity.destination() == R.id.newsItemScreen && linkIn(activity.shown<NewsItemFragment>()?.view?.findViewById(R.id.feed_body)) != null }
        val screen = activity.shown<NewsItemFragment>()!!.requireView()
        assertEquals("Keep your range in winter", screen.findViewById<TextView>(R.id.title_text).text.toString())
        assertTrue(screen.findViewById<TextView>(R.id.feed_body).text.startsWith("Cold batteries charge slower."))
        // The item has no picture: its loading fails and the placeholder shows in its place.
        settle { screen.findViewById<ImageView>(R.id.feed_image).drawable != null }
        assertNotNull(screen.findViewById<ImageView>(R.id.feed_image).drawable)

        val body = screen.findViewById<TextView>(R.id.feed_body)
        // Calling the span's onClick with the body does what a tap on the link would.
        linkIn(body)!!.onClick(body)
        settle { activity.destination() == R.id.webViewFragment }
        assertEquals(R.id.webViewFragment, activity.destination())
        // The URL is compared in full, showing that the item's link reaches the web view unchanged
        // as externalUrl.
        assertEquals("http://127.0.0.1:8321/articles/winter-range", activity.getNavController().currentBackStackEntry?.arguments?.getString("externalUrl"))
    }

    /** The feed sheet, opened on its graph destination as the e-mobility profile's news button does. */
    @Test
    fun theFeedSheetHighlightsUnreadItemsAndAnOpenedItemIsMarkedReadWithItsLink() {
        val activity = signedInOnTheMap("nils.news@example.com").get()
        activity.findViewById<View>(R.id.profile_button).performClick()
        settle { activity.destination() == R.id.profileFragment }
        // Navigates straight to the sheet's graph destination instead of tapping a button.
        activity.getNavController().navigate(R.id.newsFeedBottomSheet)

        val list = { activity.shown<NewsFeedBottomSheet>()?.view?.findViewById<RecyclerView>(R.id.recycler_view) }
        settle { rows(list()).size == 2 }
        // Both items start unread, and the colour is read from each row's first child's
        // background.
        val unread = app.getColor(R.color.colorGreyLight)
        // The cast to ColorDrawable throws, failing the test, if that background is not a plain
        // colour.
        val background = { title: String -> ((rows(list())[title] as ViewGroup).getChildAt(0).background as ColorDrawable).color }
        assertEquals(unread, background("New fast chargers along the motorway"))
        assertEquals(unread, background("Keep your range in winter"))

        rows(list())["Keep your range in winter"]!!.descendants().filterIsInstance<Button>().first().performClick()
        // From the sheet, the button opens the item as a dialog destination rather than the item
        // screen.
        settle { activity.destination() == R.id.newsFeedItemDialog }
        assertEquals(R.id.newsFeedItemDialog, activity.destination())
        val news = GlobalContext.get().get<ProfileManager>().newsFeedLiveData
        // Opening marks only this item viewed in the live data, and its id is added to
        // lastSeenNewsFeedItems.
        settle { news.value!!.first { it.id == "news-winter-range" }.viewed }
        assertTrue(news.value!!.first { it.id == "news-winter-range" }.viewed)
        assertTrue(!news.value!!.first { it.id == "news-new-chargers" }.viewed)
        assertTrue(GlobalContext.get().get<UserSettings>().lastSeenNewsFeedItems!!.contains("news-winter-range"))

        // The item's link opens in the web view.
        val body = { activity.shown<NewsFeedItemDialog>()?.view?.findViewById<TextView>(R.id.feed_body) }
        settle { linkIn(body()) != null }
        assertEquals("Keep your range in winter", activity.shown<NewsFeedItemDialog>()!!.requireView().findViewById<TextView>(R.id.title_text).text.toString())
        linkIn(body())!!.onClick(body()!!)
        settle { activity.destination() == R.id.webViewFragment }
        assertEquals("http://127.0.0.1:8321/articles/winter-range", activity.getNavController().currentBackStackEntry?.arguments?.getString("externalUrl"))
    }

    @Test
    fun aNewsLinkWithAKnownIdOpensThatItem() {
        val controller = signedInOnTheMap("nora.news@example.com")
        // Builds the app's own deep link from its scheme and host resources, with the item's id as
        // the query parameter.
        val link = app.getString(R.string.deep_link_scheme) + "://" + app.getString(R.string.deep_link_host) + "/news?id=news-winter-range"
        // newIntent delivers the link to the already running activity instead of starting a new
        // one.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
        val activity = controller.get()
        settle { activity.destination() == R.id.newsItemScreen }
        assertEquals(R.id.newsItemScreen, activity.destination())
        val screen = activity.shown<NewsItemFragment>()!!.requireView()
        // The screen may appear before its title is bound, so the title is waited for separately.
        settle { screen.findViewById<TextView>(R.id.title_text).text.toString() == "Keep your range in winter" }
        assertEquals("Keep your range in winter", screen.findViewById<TextView>(R.id.title_text).text.toString())
    }
}
