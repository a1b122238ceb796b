/*
 * Builds the navigation action from the news feed item dialog to the web view fragment.
 */
package app.content

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

/**
 * Not instantiable; callers use the companion factory.
 */
public class NewsFeedItemDialogDirections private constructor() {
  public data class ActionNewsFeedItemDialogToWebViewFragment(
    public val externalUrl: String,
    public val title: String? = null
  ) : NavDirections {
    public override val actionId: Int = R.id.action_newsFeedItemDialog_to_webViewFragment

    /**
     * Each access creates a fresh Bundle with externalUrl and title; a null title is stored as a
     * null string.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("externalUrl", this.externalUrl)
        result.putString("title", this.title)
        return result
      }
  }

  public companion object {
    public fun actionNewsFeedItemDialogToWebViewFragment(
      externalUrl: String,
      title: String?
    ): NavDirections = ActionNewsFeedItemDialogToWebViewFragment(externalUrl, title)
  }
}
