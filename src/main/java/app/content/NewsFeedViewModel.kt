/*
 * Shows news items through a lazily built adapter that is fed by ProfileManager's newsFeedLiveData
 * while active. Selecting an item marks it viewed, sends the viewed items to updateNewsItems and
 * posts the full list back to the LiveData, which reaches the adapter through itemsObserver. The
 * listener then hears of the selection.
 */
package app.content

import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.lifecycle.Observer
import dialog.BaseViewModel
import dk.ixvovo.bright.profile.model.NewsItem
import org.koin.core.component.inject

class NewsFeedViewModel : BaseViewModel() {

    private val newsFeedViewModel: ProfileManager by inject()

    /**
     * The adapter is built on the first read of items.
     */
    internal val itemsLazy = lazy {
        NewsFeedAdapter(::onItemSelected, true)
    }

    internal val items by itemsLazy

    private val itemsObserver = Observer<List<NewsItem>> { items.setNewItems(it) }

    @JvmField val loadingState = ObservableBoolean(true)

    @JvmField var listener: NewsFeedListener? = null

    fun onItemSelected(item: NewsItem, ignored: View) {
        markViewed { it.id == item.id }
        listener?.onNewsItemSelected(item)
    }

    // Marks the matching items as viewed and publishes the list only when something changed
    fun markViewed(predicate: (NewsItem) -> Boolean) {
        // Matched items are copied with viewed = true. An already viewed match copies equal, so if
        // all matches were viewed the lists compare equal and nothing is published.
        items.items.map {
            when (predicate(it)) {
                true -> it.copy(viewed = true)
                else -> it
            }
        }.let {
            if (items.items != it) {
                updateItems(it)
            }
        }
    }

    override fun activate() {
        super.activate()

        newsFeedViewModel.newsFeedLiveData.observeForever(itemsObserver)
    }

    override fun deactivate() {
        super.deactivate()

        newsFeedViewModel.newsFeedLiveData.removeObserver(itemsObserver)
    }

    private fun updateItems(newItems: List<NewsItem>) {
        newsFeedViewModel.updateNewsItems(newItems.filter { it.viewed })
        newsFeedViewModel.newsFeedLiveData.postValue(newItems)
    }

    interface NewsFeedListener {
        fun onNewsItemSelected(newsItem: NewsItem)
        fun onNewsFeedChanged()
    }
}
