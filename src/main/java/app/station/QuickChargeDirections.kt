/*
 * Navigation action to the web view screen that carries a URL and an optional title as Bundle
 * arguments; value equality makes two actions with the same arguments equal.
 */
package app.station

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

class QuickChargeDirections private constructor() {
  companion object


  class ActionQuickChargeToWebViewFragment(
    val externalUrl: String,
    val title: String? = null
  ) : NavDirections {
    override val actionId: Int = R.id.action_quickCharge_to_webViewFragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The keys must match the argument names the web view destination reads, and a null title
        // is stored as null.
        result.putString("externalUrl", this.externalUrl)
        result.putString("title", this.title)
        return result
      }

    override fun toString(): String =
        "ActionQuickChargeToWebViewFragment(" + "externalUrl=" + externalUrl + ", " + "title=" +
        title + ")"

    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other?.javaClass != javaClass) return false

      other as ActionQuickChargeToWebViewFragment

      if (externalUrl != other.externalUrl) return false
      if (title != other.title) return false

      return true
    }

    override fun hashCode(): Int {
      var result = externalUrl.hashCode()
      // A null title hashes to 0, which matches equals treating two null titles as equal.
      result = 31 * result + (title?.hashCode() ?: 0)
      return result
    }
  }
}
