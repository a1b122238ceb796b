/*
 * Holds the dialog's selected NewsItem as an observable field, plus an optional listener that can
 * close it.
 */
package app.content

import androidx.databinding.ObservableField
import dk.ixvovo.bright.profile.model.NewsItem
import dialog.BaseViewModel

class NewsFeedItemDialogViewModel : BaseViewModel() {
    var selectedItem: ObservableField<NewsItem> = ObservableField()

    var listener: CloseListener? = null
    interface CloseListener {
        fun close()
    }
}
