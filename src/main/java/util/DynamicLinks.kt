package util

import android.widget.TextView
import androidx.fragment.app.Fragment
import app.deeplink.DeepLinkParser
import dk.ixvovo.app.R
import org.koin.core.context.GlobalContext

/**
 * Opens a link into the app itself (scheme and host of the settings deep_link_scheme/deep_link_host)
 * on its screen, through the app's deep-link parser, as if it had been opened from outside. Answers
 * whether the link was one; any other link is left to the caller.
 */
fun Fragment.handleDynamicLinks(url: String, view: TextView): Boolean {
    val appLink = view.context.getString(R.string.deep_link_scheme) + "://" + view.context.getString(R.string.deep_link_host)
    if (!url.startsWith("$appLink/")) return false
    GlobalContext.get().get<DeepLinkParser>().parse(url)
    return true
}
