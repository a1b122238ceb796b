/*
 * Builds the navigation action from the roaming station screen to the web view fragment, packing
 * the external URL and optional title into a Bundle.
 */
package app.roaming.station

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

class RoamingStationFragmentDirections private constructor() {
    data class ActionRoamingStationScreenToWebViewFragment(val externalUrl: String, val title: String? = null) : NavDirections {
        override val actionId: Int = R.id.action_roamingStationScreen_to_webViewFragment
        /**
         * Because this is a getter, a new Bundle is built on each read, and a null title is still
         * stored under its key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("externalUrl", this.externalUrl)
            result.putString("title", this.title)
            return result
        }
    }

    @Suppress("CanBeVal", "UNCHECKED_CAST")
    companion object {
        fun actionRoamingStationScreenToWebViewFragment(externalUrl: String, title: String? = null): NavDirections = ActionRoamingStationScreenToWebViewFragment(externalUrl, title)
    }
}
