/*
 * Builds the navigation action from the consumption screen to the receipt screen. The companion
 * factory wraps a session in an action object, and the navigation component reads its actionId and
 * its arguments Bundle, which holds the session under "session" and the flag under
 * "fromConsumption".
 */
package app.consumption

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionSessionData
import java.io.Serializable

class ConsumptionDirections {
    companion object {
        /** To the receipt of [session] (the receipt screen), as the consumption screen opens it. */
        fun consumptionToReceiptAction(session: ConsumptionSessionData): NavDirections = ConsumptionToReceiptAction(session)
    }

    data class ConsumptionToReceiptAction(
        val session: ConsumptionSessionData,
        val fromConsumption: Boolean = true
    ) : NavDirections {
        override val actionId: Int = R.id.action_consumptionScreen_to_receiptScreen

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The check is on the declared class, not on the instance, so the same branch is
                // taken for every session. If ConsumptionSessionData is neither Parcelable nor
                // Serializable, reading arguments throws.
                if (Parcelable::class.java.isAssignableFrom(ConsumptionSessionData::class.java)) {
                    result.putParcelable("session", this.session as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(ConsumptionSessionData::class.java)) {
                    result.putSerializable("session", this.session as Serializable)
                } else {
                    throw UnsupportedOperationException(ConsumptionSessionData::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }

                result.putBoolean("fromConsumption", this.fromConsumption)
                return result
            }

        override fun toString(): String =
            "ActionConsumptionScreenToReceiptScreen(session=" + session + ", fromConsumption=" + fromConsumption + ")"
    }
}
