/*
 * Navigation directions for two actions that leave the station screen, one to a receipt and one to
 * a web view. Each data class pairs a fixed action id with an arguments Bundle built fresh on
 * every read, under the keys the destinations read.
 */
package app.station

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import java.io.Serializable

class StationScreenDirections {
    companion object
	data class ActionStationScreenToReceiptScreen(
		val session: ConsumptionSessionData, val fromConsumption: Boolean = true) : NavDirections {
		override val actionId: Int = R.id.action_stationScreen_to_receiptScreen

		override val arguments: Bundle
			get() = Bundle().apply {
			// Decides at runtime from the class itself whether to store the session as Parcelable
			// or Serializable. If neither applies, the exception is thrown when arguments is read.
			if (Parcelable::class.java.isAssignableFrom(ConsumptionSessionData::class.java)) {
        	putParcelable("session", session as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ConsumptionSessionData::class.java)) {
        	putSerializable("session", session as Serializable)
      } else {
        	throw UnsupportedOperationException(ConsumptionSessionData::class.java.name +
            	" must implement Parcelable or Serializable or must be an Enum.")
      }
			putBoolean("fromConsumption", fromConsumption)
		}
	}

	data class ActionStationScreenToWebViewFragment(val externalUrl: String, val title: String? = null) : NavDirections {
		override val actionId: Int = R.id.action_stationScreen_to_webViewFragment

		override val arguments: Bundle
			get() = Bundle().apply {
			putString("externalUrl", externalUrl)
			// A null title is stored as a null string under "title", so the key is always present.
			putString("title", title)
		}
	}
}
