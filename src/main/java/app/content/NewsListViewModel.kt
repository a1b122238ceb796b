/*
 * Holds a news feed for display and opens a single item through a listener. activate observes the
 * profile manager's news feed. Each list clears loading, stores the items, sets the unread flag,
 * and retries any pending open. openItemById records a requested id and shows progress; once the
 * item appears in the loaded list, it clears the request and calls the listener.
 */
package app.content

import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import app.deeplink.DeepLinkParser
import dialog.BaseViewModel
import dk.ixvovo.bright.profile.model.NewsItem
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import org.koin.core.component.inject

internal class NewsListViewModel() : BaseViewModel() {

    private val service: DeepLinkParser by inject()
    private val newsViewModel: ProfileManager by inject()

    @JvmField val loadingState = MutableStateFlow<Boolean>(false)
    val isLoading = loadingState.asStateFlow()

    /** The unread badge: whether the feed holds an item not yet viewed. */
    private val unreadState = MutableStateFlow(false)
    val isToggled = unreadState.asStateFlow()

    val showProgress = ObservableBoolean(false)


    var listener: NewsItemListener? = null
    var items: List<NewsItem>? = null
    var selectedId: String? = null

    interface NewsItemListener {
        fun onItemClick(item: NewsItem?)
        fun onDismiss()
        fun onRefresh()
    }

    private val resultObserver = Observer<List<NewsItem>> { obj ->
        obj?.let {
            loadingState.value = false
            items = it
            // True when at least one item has viewed false.
            unreadState.value = it.any { item -> !item.viewed }

            // Passing null only retries a pending selectedId and never starts a new request.
            openItemById(null)
        }
    }

    override fun activate() {
        super.activate()
        newsViewModel.newsFeedLiveData.observeForever(resultObserver)
    }

    override fun deactivate() {
        super.deactivate()
        newsViewModel.newsFeedLiveData.removeObserver(resultObserver)
    }

    // Opens the given item, or the pending one once the items are loaded
    fun openItemById(id: String?) {
        if (id != null) {
            selectedId = id
            showProgress.set(true)
        }
        // With neither an argument nor a pending id, there is nothing to open.
        val targetId = id ?: selectedId ?: return
        // Before the feed arrives, this returns with progress still showing; resultObserver
        // retries once items load.
        val currentItems = items ?: return

        currentItems
            .firstOrNull { it.id == targetId }
            ?.let { item ->
                selectedId = null

                listener?.onItemClick(item)
            }

        // Also runs when the id is not found, hiding progress while selectedId stays pending for
        // the next feed update.
        showProgress.set(false)
    }
}
