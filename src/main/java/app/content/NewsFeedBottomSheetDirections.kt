/*
 * Builds the navigation action from the news feed bottom sheet to the news item dialog, carrying
 * the item under the "newsItem" key.
 */
package app.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.profile.model.NewsItem
import java.io.Serializable

/**
 * Never instantiated; the companion factory returns the action.
 */
class NewsFeedBottomSheetDirections private constructor() {
    data class ActionNewsFeedBottomSheetToNewsFeedItemDialog(val newsItem: NewsItem) : NavDirections {
        override val actionId: Int get() = R.id.action_newsFeedBottomSheet_to_newsFeedItemDialog

        /**
         * A new Bundle is built on each read. Parcelable is checked first, so a class implementing
         * both goes in as Parcelable, and a class implementing neither makes the read throw.
         */
        override val arguments: Bundle get() = Bundle().apply {
            if (Parcelable::class.java.isAssignableFrom(NewsItem::class.java)) {
                putParcelable("newsItem", newsItem as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(NewsItem::class.java)) {
                putSerializable("newsItem", newsItem as Serializable)
            } else {
                throw UnsupportedOperationException(NewsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }
    }

    companion object {
        fun actionNewsFeedBottomSheetToNewsFeedItemDialog(newsItem: NewsItem): NavDirections =
            ActionNewsFeedBottomSheetToNewsFeedItemDialog(newsItem)
    }
}
