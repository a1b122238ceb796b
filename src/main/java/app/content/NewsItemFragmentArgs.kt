/*
 * Holds the NewsItem that the news item fragment needs and restores it from the Bundle passed by
 * navigation. A missing key or a stored null both end in IllegalArgumentException, so a returned
 * result always has a NewsItem.
 */
package app.content

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import dk.ixvovo.bright.profile.model.NewsItem
import java.io.Serializable

data class NewsItemFragmentArgs(
  val newsItem: NewsItem
) : NavArgs {
  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): NewsItemFragmentArgs {
      // The class loader must be set before the get call so the parcelled NewsItem can be rebuilt.
      bundle.classLoader = NewsItemFragmentArgs::class.java.classLoader
      val __newsItem : NewsItem?
      if (bundle.containsKey("newsItem")) {
        if (Parcelable::class.java.isAssignableFrom(NewsItem::class.java) ||
            Serializable::class.java.isAssignableFrom(NewsItem::class.java)) {
          __newsItem = bundle.get("newsItem") as NewsItem?
        } else {
          throw UnsupportedOperationException(NewsItem::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        if (__newsItem == null) {
          throw IllegalArgumentException("Argument \"newsItem\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"newsItem\" is missing and does not have an android:defaultValue")
      }
      return NewsItemFragmentArgs(__newsItem)
    }
  }
}
