/*
 * Shows a search dialog whose lists and header follow SearchViewModel LiveData. Observers
 * registered in onCreate route the data: state2 either dismisses the dialog or picks the opening
 * state once the enter transition ends. queryState sets the header, the clear button and search
 * requests, suggestions and recentSearches fill recentAdapter, and searchItems fills
 * resultAdapter. onCreateView binds the layout, wires both RecyclerViews and installs the focus
 * listener and text watcher that send states back through setState. Observers exist before the
 * views, so every view reference is nullable and used through safe calls.
 */
package dk.ixvovo.bright.search

import app.forms.hideKeyboard
import app.forms.showKeyboard
import util.logScreenView
import app.search.FavoriteAdapter
import app.search.FavoriteClickHandler
import app.search.PlaceAdapter
import app.search.PlaceSelectionHandler
import app.search.SearchEvent
import app.search.SearchInput
import app.search.SearchTextWatcher
import app.search.SearchViewModel
import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cards.PlaceItem
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.database.model.SearchResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.AppLogger
import dialog.BaseDialogFragment
import androidx.transition.TransitionInflater
import app.databinding.SearchListBinding

class SearchFragment : BaseDialogFragment<SearchViewModel>() {

    override val viewModelClass: Class<SearchViewModel> = SearchViewModel::class.java
    /**
     * Adapters are created with the fragment, not with the view, so their items outlive a
     * recreated view.
     */
    private var recentAdapter: PlaceAdapter = PlaceAdapter()
    /**
     * Holds searchItems; its item count decides the opening state when the enter transition ends.
     */
    private var resultAdapter: FavoriteAdapter = FavoriteAdapter()

    /**
     * Assigned in onCreateView and null before that, so observers that fire early simply skip the
     * view work.
     */
    private var recentList: RecyclerView? = null
    private var resultList: RecyclerView? = null
    private var searchInput: EditText? = null


    override fun getTheme(): Int = R.style.DialogFadeInTheme

    override fun onDialogFragmentResume() {
        super.onDialogFragmentResume()
        logScreenView()
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = object : Dialog(requireContext(), R.style.DialogFadeInTheme) {
        // Back never calls super, so it does not dismiss directly: in Cleared it cancels through
        // the view model, and otherwise it steps back to Cleared.
        override fun onBackPressed() {

            if (viewModel.queryState.value == SearchInput.Cleared) {
                viewModel.cancel()
            } else {
                // The query is emptied before focus is dropped, so the focus listener reads empty
                // text and sets Cleared rather than Query; the coroutine is tied to the fragment's
                // lifecycle.
                this@SearchFragment.lifecycleScope.launch {
                    viewModel.query.set("")
                    delay(50L)
                    searchInput?.clearFocus()
                    viewModel.clearVisible.set(true)
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel.state2.also { liveState ->
            liveState.observe(this, Observer { event ->
                if (event != null) {
                    when (event) {
                        // State is reset to IDLE first so that a redelivered event does not
                        // dismiss again, and the focus listener is detached so that focus lost
                        // during dismissal cannot push a new state.
                        SearchEvent.BACK,
                        SearchEvent.SELECT_LOCATION,
                        SearchEvent.SELECT_POI -> {
                            viewModel.state2.value = SearchEvent.IDLE
                            searchInput?.onFocusChangeListener = null
                            searchInput?.hideKeyboard()
                            dismiss()
                        }
                        SearchEvent.ENTER_TRANSITION_END -> {
                            viewModel.state2.value = SearchEvent.IDLE
                            // Without favorites the dialog opens on the recent searches with the keyboard shown
                            if (resultAdapter.itemCount == 0) {
                                viewModel.setState(SearchInput.Empty)
                                searchInput?.requestFocus()
                                searchInput?.showKeyboard()
                            } else {
                                // With favorites present it opens in Cleared, showing the
                                // favorites header and the clear button.
                                viewModel.setState(SearchInput.Cleared)
                            }
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        // Suggestions and recent searches both replace recentAdapter's items, so whichever emits
        // last is shown.
        viewModel.suggestions.observe(this, Observer { placeItems ->
            if (placeItems != null) {
                recentAdapter.replaceItems(placeItems)
            }
        })

        viewModel.recentSearches.observe(this, Observer { results ->

            if (results != null) {
                replaceRecentItems(results)
            }
        })

        viewModel.searchItems.observe(this, Observer { results ->

            if (results != null) {
                resultAdapter.replaceItems(results)
            }
        })

        // distinctUntilChanged drops a state equal to the previous one, so repeated focus changes
        // do not reset the header or resend the same request.
        viewModel.queryState.distinctUntilChanged().observe(this, Observer { query ->
            when (query) {
                null -> {
                }
                SearchInput.Cleared -> {
                    viewModel.clearVisible.set(true)
                    viewModel.headerTitle.set(resources.getString(R.string.search_header_title_favorites))
                }
                SearchInput.Empty -> {
                    viewModel.clearVisible.set(false)
                    viewModel.headerTitle.set(resources.getString(R.string.search_header_title_recents))
                    // Recent searches are reapplied from the cached value because suggestions may
                    // have replaced them; with nothing loaded, the list is cleared.
                    replaceRecentItems(viewModel.recentSearches.value ?: emptyList())
                }
                is SearchInput.Query -> {
                    viewModel.clearVisible.set(false)
                    viewModel.headerTitle.set(resources.getString(R.string.search_header_title_results))
                    viewModel.request(query.query)
                }
            }
        })
    }

    /**
     * Converts results to PlaceItems that keep only placeId and placeName, with the list presized
     * to the result count; an empty list empties the adapter.
     */
    private fun replaceRecentItems(results: List<SearchResult>) {
        recentAdapter.replaceItems(results.mapTo(
            ArrayList(results.size),
            { PlaceItem(it.placeId, it.placeName) }
        ))
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // attachToRoot is false because the dialog, not this call, attaches the returned root.
        val binding: SearchListBinding = DataBindingUtil.inflate(inflater, R.layout.search_screen, container, false)

        binding.setSearchState(viewModel)

        // Both shared element directions use the platform move transition over 300 ms.
        sharedElementEnterTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move).setDuration(300L)
        sharedElementReturnTransition = TransitionInflater.from(requireContext()).inflateTransition(android.R.transition.move).setDuration(300L)

        recentList = binding.recentList
        resultList = binding.resultsList
        searchInput = binding.searchInput


        // Each RecyclerView gets its own LayoutManager, since one instance cannot serve two lists.
        val recentLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        recentList?.setLayoutManager(recentLayoutManager)

        val resultLayoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        resultList?.setLayoutManager(resultLayoutManager)

        recentAdapter.listener = PlaceSelectionHandler(this)
        recentList?.adapter = recentAdapter

        resultAdapter.listener = FavoriteClickHandler(this)
        resultList?.adapter = resultAdapter


        // (as FocusChangeHandler's search branch does): without text, gaining focus
        // gives Empty and losing it Cleared; any text gives Query.
        searchInput?.setOnFocusChangeListener { _, hasFocus ->
            val text = viewModel.query.get()
            // A null query counts as empty, so for example null with focus gives Empty.
            viewModel.setState(if (!text.isNullOrEmpty()) SearchInput.Query(text) else if (hasFocus) SearchInput.Empty else SearchInput.Cleared)
        }
        searchInput?.addTextChangedListener(SearchTextWatcher(this))

        return binding.root
    }

    companion object {
        /** Read, though never used, by the shared focus listener FocusChangeHandler. */
        const val defaultPosition = 0
    }
}
