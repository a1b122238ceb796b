/*
 * Backs the search screen: it holds observable UI state, fetches place autocomplete suggestions,
 * and turns the user's favorite ids into sorted cards. On construction it consumes a pending
 * deep-link query and starts collecting repository.locationsState through ResultsCollector, which
 * rebuilds searchItems on each emission. Screen transitions are signalled through state2, while
 * the small handler classes in this package read and write its internal fields; for example,
 * RequestStarter routes a lookup result to suggestions or failures.
 */
package app.search

import android.content.Context
import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.Either
import app.analytics.UserSettings
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsRequest
import dk.ixvovo.bright.core.Failure
import app.deeplink.DeepLinkParser
import app.di.MainScope
import app.featureflags.defaults.FeatureFlagDefaults
import app.forms.hideKeyboard
import app.location.MapRepository
import util.LocaleUtils
import app.cards.CardDataModel
import app.cards.PlaceItem
import app.viewstate.SearchViewState
import dialog.BaseViewModel
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.database.AppDatabase
import dk.ixvovo.bright.core.database.model.SearchResult
import dk.ixvovo.bright.map.model.Location
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import featureflags.FeatureFlagManager

class SearchViewModel : BaseViewModel() {

    /**
     * Screen events observed by the UI; starts at IDLE and is set by cancel, the transition
     * callback and the delayed actions.
     */
    val state2 = MutableLiveData(SearchEvent.IDLE)
    var query = ObservableField<String>()
    val loading = ObservableBoolean()

    val showPlugs: ObservableBoolean

    internal val context by inject<Context>()
    /**
     * Kept as the lazy injection itself, so request reads it through .value.
     */
    internal val preferences = inject<SearchViewState>()
    internal val repository by inject<MapRepository>()
    internal val database by inject<AppDatabase>()
    private val appContext by inject<Context>()
    private val favorites by inject<UserSettings>()
    private val locationRepository by inject<MainScope>()
    private val deepLinkParser by inject<DeepLinkParser>()
    private val featureFlagManager by inject<FeatureFlagManager>()

    private val queryStateSource: MutableLiveData<SearchInput> = MutableLiveData()
    val queryState: LiveData<SearchInput> = queryStateSource
    val locations: MutableLiveData<List<Location>?> = MutableLiveData(null)
    val searchItems: MutableLiveData<List<CardDataModel>?> = MutableLiveData(null)
    /**
     * Read while the view model is constructed, so the database is injected at that point rather
     * than on first use.
     */
    val recentSearches: LiveData<List<SearchResult>> = database.searchResultDao().getAllSearchResults()
    internal val suggestionsSource = MutableLiveData<List<PlaceItem>>()
    val suggestions: LiveData<List<PlaceItem>> = suggestionsSource

    val clearVisible = ObservableBoolean(true)
    /** Title over the list: favorites, recent searches or results, set by SearchFragment. */
    val headerTitle = ObservableField<String>()
    val editorText = ObservableField<String>()
    val editorActionListener = EditorActionListener()
    val onEnterTransitionEnd: () -> Unit = { state2.value = SearchEvent.ENTER_TRANSITION_END }

    init {
        showPlugs = ObservableBoolean(featureFlagManager.isEnabled(FeatureFlagDefaults.showPlugsInSearch))
        // The parser's query is cleared first so it is consumed once; then it fills the text field
        // and the input state, where "" becomes Empty and "cafe" becomes Query("cafe").
        deepLinkParser.searchQuery?.let {
            deepLinkParser.searchQuery = null
            query.set(it)
            queryStateSource.value = if (it.isNotEmpty()) SearchInput.Query(it) else SearchInput.Empty
        }
        // Runs for the lifetime of viewModelScope; each list emitted by locationsState rebuilds
        // the favorite cards.
        viewModelScope.launch {
            repository.locationsState.collect(ResultsCollector(this@SearchViewModel))
        }
    }

    override fun activate() {
        super.activate()
        // loading is set only while active; deactivate clears it before calling the base class.
        loading.set(true)
    }

    override fun deactivate() {
        loading.set(false)
        super.deactivate()
    }

    /** Closes the search screen without a selection. */
    fun cancel() {
        state2.value = SearchEvent.BACK
    }

    /**
     * Looks [text] up with the places client; the predictions become the suggestions (PlaceItem
     * per place id and full text), a failed lookup is published as a network failure.
     */
    fun request(text: String) {
        // The view state supplies both the places client and the session token that ties the
        // lookups of one search together.
        val searchViewState = preferences.value
        val request = FindAutocompletePredictionsRequest.builder()
            .setQuery(text)
            .setSessionToken(searchViewState.sessionToken)
            .build()
        val onResult = RequestStarter(this)
        searchViewState.placesClient.findAutocompletePredictions(request)
            .addOnSuccessListener { response ->
                onResult(Either.Right(response.autocompletePredictions.map { PlaceItem(it.placeId, it.getFullText(null).toString()) }))
            }
            .addOnFailureListener { onResult(Either.Left(Failure.NetworkConnection)) }
    }

    /** Replaces the typed text (the clear button empties it). */
    fun updateQuery(text: String) = query.set(text)

    fun setState(state: SearchInput) {
        // Skips the assignment when the new input equals the current one, so observers are not
        // notified again for the same input.
        if (queryStateSource.value != state) queryStateSource.value = state
    }

    // orders two POI types of equally available entries
    internal fun comparePoiTypes(first: Int, second: Int): Int = when {
        (first and 5) != 0 && (second and 2) != 0 -> -1
        (second and 5) != 0 && (first and 2) != 0 -> 1
        else -> 0
    }

    class ResultsCollector(private val viewModel: SearchViewModel) : FlowCollector<List<Location>> {
        /**
         * Stores the raw list, then maps each favorite id to a card built from the matching
         * location and sorts the cards; when favorites is null, searchItems becomes null too.
         */
        override suspend fun emit(value: List<Location>) =
            with(viewModel) {
                locations.value = value

                val favoriteIds = favorites.favorites
                val availableLocations = repository.getActiveLocationIds()

                val comparator = LocationComparator(this)

                searchItems.value = favoriteIds?.map {
                    // A favorite missing from the list gives an empty caption, type 0, zero
                    // connectors and an unavailable card.
                    val location = this.locations.value?.firstOrNull { item -> item.id == it }
                    val caption = location?.name ?: ""
                    val poiType = location?.poiType ?: 0
                    val availableConnectors = location?.connectorAvailabilityCount(repository.getAvailableEvseMap(location)) ?: 0
                    // Example: type 6 with no free connector is available because 6 and 2 is 2;
                    // type 1 with none is not.
                    val isAvailable = location != null && (availableConnectors > 0 || (poiType and 2) != 0)
                    // unavailable locations of these types are shown with the icon of type 4
                    val poi = if (!isAvailable && (poiType and 0x15) == 1) 4 else poiType

                    // Ids from getActiveLocationIds take the in-progress marker first; otherwise
                    // poiIconResource picks one, e.g. type 4's icon for an unavailable type 1
                    // since 1 and 0x15 is 1, with the fallback drawable when it returns null.
                    val marker = when {
                        location?.id in availableLocations -> R.drawable.ic_chargepoint_charging_in_progress_hotzone
                        else -> LocaleUtils.poiIconResource(poi, true, false) ?: R.drawable.ic_chargepoint_unavailable_clever_hotzone
                    }

                    // The card keeps the location's own poiType, not the icon type, so the sort
                    // compares real types.
                    CardDataModel(it, marker, caption, appContext.getString(R.string.search_favorites_plugs_string, availableConnectors), isAvailable, location?.poiType ?: 0)
                }?.sortedWith(Comparator(comparator))
            }
    }

    /**
     * Hides the keyboard and consumes the action for Done, Go, or an Enter key-down with an
     * unspecified action; anything else returns false for default handling.
     */
    class EditorActionListener : TextView.OnEditorActionListener {

        override fun onEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
            // && binds tighter than ||, so the key-event checks apply only to
            // IME_ACTION_UNSPECIFIED.
            if (actionId == EditorInfo.IME_ACTION_DONE ||
                actionId == EditorInfo.IME_ACTION_UNSPECIFIED && event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_ENTER ||
                actionId == EditorInfo.IME_ACTION_GO) {

                // Hide keyboard
                textView.hideKeyboard()
                return true
            }
            return false
        }
    }
}
