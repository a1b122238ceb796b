/*
 * Builds the navigation action from the news item screen to the web view screen, putting the
 * required URL and the optional title into its argument bundle.
 */
package app.content

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

class NewsItemFragmentDirections private constructor() {
    data class ActionNewsItemFragmentToWebViewFragment(
        val externalUrl: String,
        val title : String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_newsItemFragment_to_webViewFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("externalUrl", this.externalUrl)
            // A null title is still written, as a null string under the "title" key.
            result.putString("title", this.title)
            return result
        }
    }

    companion object {
        fun toWebViewAction(externalUrl: String, title: String?): NavDirections =
            ActionNewsItemFragmentToWebViewFragment(externalUrl, title)
    }
}
