/*
 * Tests the places search through SearchViewModel and the MapRepository taken from Koin. Typed
 * text goes through request() into suggestions. A picked suggestion's coordinates are fetched with
 * the view model's placesClient and handed to a PlaceSelectionCallback, which either sends the
 * coordinates to the repository and records a recent search, or reports a Failure. Favourites are
 * turned into cards that pair stored ids with loaded locations. The last test drives the same path
 * on screen, from the map's SEARCH action to the map holding the picked coordinates.
 */
package app.search

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.analytics.UserSettings
import app.cards.PlaceItem
import app.location.MapRepository
import app.map.ui.MapManager
import app.map.ui.MapState
import app.map.ui.MapViewModel2
import com.google.android.libraries.places.api.model.Place
import dk.ixvovo.app.R
import dk.ixvovo.bright.MainActivity
import dk.ixvovo.bright.core.Failure
import dk.ixvovo.bright.core.database.model.SearchResult
import dk.ixvovo.bright.map.model.LocationCoordinates
import dk.ixvovo.bright.search.SearchFragment
import dk.ixvovo.bright.settle
import dk.ixvovo.bright.startBackend
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Places search with suggestions, recent searches and favourite charge points. */
@RunWith(RobolectricTestRunner::class)
class SearchTest {

    /**
     * The same repository instance the view models write to, so the tests can read what a pick
     * sends to the map.
     */
    private lateinit var maps: MapRepository

    @Before
    fun setUp() {
        // The backend is started before the repository is taken from the Koin context.
        startBackend()
        maps = GlobalContext.get().get()
    }

    @After
    fun tearDown() {
        // Stopping Koin means the next test gets new instances instead of this test's repository
        // and settings.
        stopKoin()
    }

    @Test
    fun typedTextSuggestsPlacesAndAPickedPlaceBecomesARecentAndGoesToTheMap() {
        val viewModel = SearchViewModel()
        var recents: List<SearchResult>? = null
        // observeForever delivers values without a lifecycle owner; recents always holds the
        // latest list.
        viewModel.recentSearches.observeForever { recents = it }

        viewModel.request("aastrup")
        // Null means no answer has arrived yet; an empty list is a real answer, which the end of
        // this test relies on.
        settle { viewModel.suggestions.value != null }
        val picked = viewModel.suggestions.value!!.single()
        assertEquals("place-aastrup-torv", picked.placeId)
        assertTrue(picked.placeName.startsWith("Aastrup Torv"))

        // What PlaceSelectionHandler does on a tap: fetch the place's coordinates for this session.
        val state = viewModel.preferences.value
        // The request uses the session token from preferences, the same one the suggestions were
        // asked for with; success goes to onPlaceFetched and failure to onFailure, as on a tap.
        val callback = PlaceSelectionCallback(viewModel, picked)
        state.placesClient.fetchPlace(
            com.google.android.libraries.places.api.net.FetchPlaceRequest.builder(picked.placeId, listOf(Place.Field.LAT_LNG))
                .setSessionToken(state.sessionToken).build()
        ).addOnSuccessListener { callback.onPlaceFetched(it.place) }.addOnFailureListener { callback.onFailure(it) }

        // The event and the recent list are updated separately, so both are waited for before
        // anything is asserted.
        settle { viewModel.state2.value == SearchEvent.SELECT_LOCATION && recents.orEmpty().isNotEmpty() }
        assertEquals(LocationCoordinates(56.1721, 9.5412), maps.pendingCoordinates)
        assertEquals(SearchEvent.SELECT_LOCATION, maps.searchEvent.value)
        assertEquals(SearchEvent.SELECT_LOCATION, viewModel.state2.value)
        val recent = recents!!.single()
        assertEquals("place-aastrup-torv", recent.placeId)
        assertEquals(picked.placeName, recent.placeName)
        assertNull(viewModel.failures.value)

        // A text matching nothing clears the suggestions.
        viewModel.request("zzzz")
        // The wait is for an empty list rather than for non-null, because suggestions still holds
        // the previous one-item list.
        settle { viewModel.suggestions.value!!.isEmpty() }
        assertTrue(viewModel.suggestions.value!!.isEmpty())
    }

    @Test
    fun placeWithoutDetailsIsAFailureAndNothingGoesToTheMap() {
        val viewModel = SearchViewModel()
        val state = viewModel.preferences.value
        val unknown = PlaceItem("place-that-does-not-exist", "Nowhere")
        val callback = PlaceSelectionCallback(viewModel, unknown)
        state.placesClient.fetchPlace(
            com.google.android.libraries.places.api.net.FetchPlaceRequest.builder(unknown.placeId, listOf(Place.Field.LAT_LNG)).build()
        ).addOnSuccessListener { callback.onPlaceFetched(it.place) }.addOnFailureListener { callback.onFailure(it) }
        // An id the places client doesn't know makes the fetch fail, and onFailure reports it as
        // Failure.ServerError.
        settle { viewModel.failures.value != null }
        assertSame(Failure.ServerError, viewModel.failures.value)

        // A place fetched without coordinates fails the same way.
        viewModel.failures.value = null
        PlaceSelectionCallback(viewModel, PlaceItem("place-aastrup-torv", "Aastrup Torv"))
            .onPlaceFetched(Place("place-aastrup-torv", "Aastrup Torv", null, null))
        assertSame(Failure.ServerError, viewModel.failures.value)
        // Runs any posted work for a second, so that a late write to the pending coordinates or to
        // state2 would be caught.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNull(maps.pendingCoordinates)
        assertFalse(viewModel.state2.value == SearchEvent.SELECT_LOCATION)
    }

    @Test
    fun favouritesBecomeCardsWithAvailableOnesFirst() = runBlocking {
        // The unknown id comes first in the stored favourites, so the expected order below shows
        // the available card being moved ahead.
        GlobalContext.get().get<UserSettings>().setFavorites(arrayListOf("no-such-location", "loc-dk-0002"))
        val viewModel = SearchViewModel()
        // Loads locations and availability so the known favourite can get its name and its
        // available flag.
        maps.locationAndAvailability()
        // Cards can appear before availability has arrived, so the wait is for the first card to
        // be available.
        settle { viewModel.searchItems.value?.firstOrNull()?.available == true }

        val cards = viewModel.searchItems.value!!
        assertEquals(listOf("loc-dk-0002", "no-such-location"), cards.map { it.id })
        val known = maps.evLocations.value.first { it.id == "loc-dk-0002" }
        assertEquals(known.name, cards[0].caption)
        assertTrue(cards[0].available)
        // An id with no matching location still becomes a card, with an empty caption and marked
        // not available.
        assertEquals("", cards[1].caption)
        assertFalse(cards[1].available)
    }

    @Test
    fun onTheScreenTypedTextShowsSuggestionsAndAPickedOneMovesTheMapThere() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val nav = activity.getNavController()
        // The main looper is run so the activity's navigation is set up before the map is
        // navigated to.
        shadowOf(Looper.getMainLooper()).idle()
        nav.navigate(R.id.mapScreen)
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        // The last child fragment of the nav host is the destination currently shown.
        fun current() = host.childFragmentManager.fragments.lastOrNull()

        // The map's search button sets the SEARCH action.
        ((current() as dk.ixvovo.bright.map.MapFragment).viewModel as MapViewModel2).action.value = MapState.SEARCH
        settle { current() is SearchFragment && (current() as SearchFragment).dialog?.isShowing == true }
        val dialog = (current() as SearchFragment).requireDialog()
        dialog.findViewById<EditText>(R.id.search_input).setText("aastrup")
        val suggestions = dialog.findViewById<RecyclerView>(R.id.search_recent_list)
        // Once text is typed, the recent list shows the suggestions; the wait is for the single
        // Aastrup match.
        settle { suggestions.adapter?.itemCount == 1 }
        assertEquals(View.VISIBLE, suggestions.visibility)
        assertEquals(View.GONE, dialog.findViewById<RecyclerView>(R.id.search_results_list).visibility)
        assertEquals("Results", dialog.findViewById<TextView>(R.id.search_header).text.toString())

        // The dialog fills the screen, so its list has room for the suggestion's row.
        settle { suggestions.findViewHolderForAdapterPosition(0)?.itemView?.isShown == true }
        // More than half the decor height means the dialog fills the screen rather than wrapping
        // its content.
        assertTrue(suggestions.height > dialog.window!!.decorView.height / 2)
        val row = suggestions.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(row.height > 0)
        assertTrue(row.findViewById<TextView>(R.id.place_item_title).text.startsWith("Aastrup Torv"))
        row.performClick()

        val manager = GlobalContext.get().get<MapManager>()
        // After the row is clicked, the dialog closes back to the map, and the map manager takes
        // the coordinates.
        settle { nav.currentDestination?.id == R.id.mapScreen && manager.selectedCoordinates != null }
        assertEquals(R.id.mapScreen, nav.currentDestination?.id)
        assertEquals(LocationCoordinates(56.1721, 9.5412), manager.selectedCoordinates)
        // The repository's pending coordinates are cleared and its event returns to IDLE once the
        // map has used them.
        assertNull(maps.pendingCoordinates)
        assertEquals(SearchEvent.IDLE, maps.searchEvent.value)
    }
}
