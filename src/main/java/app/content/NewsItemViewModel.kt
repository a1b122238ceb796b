/*
 * Holds news items in an m_2 container and a close listener that stays null until set.
 */
package app.content

import dialog.BaseViewModel
import dk.ixvovo.bright.profile.model.NewsItem

class NewsItemViewModel : BaseViewModel() {
    val newsItems = androidx.databinding.m_2<NewsItem>()
    var listener : CloseListener? = null

    interface CloseListener {
        fun close()
    }
}
