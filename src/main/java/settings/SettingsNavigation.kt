/*
 * Defines navigation actions from the settings screen as NavDirections, each pairing an action ID
 * from R.id with a Bundle of arguments under fixed string keys. The companion offers factories for
 * the web view and schedule actions, and the charging details action has no factory here.
 */
package settings

import android.os.Bundle
import androidx.navigation.NavDirections
import dk.ixvovo.app.R

class SettingsNavigation {
    companion object {
        /**
         * title defaults to null, and that null is written into the bundle under the title key.
         */
        fun ToWebView(externalUrl: String, title: String? = null) = SettingsScreenToWebViewFragment(externalUrl, title)

        /**
         * scheduleId is passed as the second constructor argument, so it travels under the
         * dayOfWeek key.
         */
        fun ToScheduleScreen(installationId: String?, scheduleId: String? = null) =
            SettingsScreenToScheduleScreen(installationId, scheduleId)
    }
    data class SettingsScreenToScheduleScreen(val installationId: String?, val dayOfWeek: String? = null): NavDirections {
        override val actionId: Int = R.id.settingsScreen_to_scheduleScreen

        /**
         * Builds a new Bundle on every read, and since putString accepts null, absent IDs are
         * stored as null entries.
         */
        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("installationId", installationId)
                bundle.putString("dayOfWeek", dayOfWeek)
                return bundle
            }

        override fun toString() = "SettingsScreenToScheduleScreen(installationId=${installationId}, dayOfWeek=${dayOfWeek})"
    }
    data class SettingsScreenToWebViewFragment(val externalUrl: String, val title: String? = null): NavDirections {
        override val actionId: Int = R.id.settingsScreen_to_webViewFragment

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("externalUrl", externalUrl)
                bundle.putString("title", title)
                return bundle
            }

        override fun toString() = "SettingsScreenToWebViewFragment(externalUrl=${externalUrl}, title=${title})"
    }
    data class SettingsScreenToIoChargingDetailsScreen(val chargePointId: String, val connectorId: Int): NavDirections {
        override val actionId: Int = R.id.settingsScreen_to_ioChargingDetailsScreen

        override val arguments: Bundle
            get() {
                val bundle = Bundle()
                bundle.putString("chargePointId", chargePointId)
                // connectorId is stored with putInt, so the receiving side must read it as an Int
                // and not as a string.
                bundle.putInt("connectorId", connectorId)
                return bundle
            }

        override fun toString() = "SettingsScreenToIoChargingDetailsScreen(chargePointId=${chargePointId}, connectorId=${connectorId})"
    }
}
