/*
 * Turns one ConsumptionSession into display values for a list row: a title string resource chosen
 * by value type, the value text, and an icon chosen by redesign flag, network, roaming and payment
 * option. Each value is computed once when the item is built, so a changed session needs a new
 * item. The click callback is carried along but is not used by either diff comparison.
 */
package app.consumption

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import dk.ixvovo.app.R
import dk.ixvovo.bright.consumption.model.ConsumptionSession
import dk.ixvovo.bright.consumption.model.SessionPaymentOption
import dk.ixvovo.bright.consumption.model.SessionValueType
import dk.ixvovo.bright.payment_options.model.asRoundOrDecimalPriceString

data class ConsumptionSessionItem(
        val session: ConsumptionSession,
        val showConsumptionRedesign: Boolean,
        val onSessionClicked: () -> Unit
) : DiffableItem {

    @StringRes
    val titleResId = when (session.sessionValueType) {
        SessionValueType.KWH -> R.string.consumption_session_value_kwh
        SessionValueType.PRICE -> R.string.consumption_session_value_price
        SessionValueType.CO2 -> R.string.consumption_session_value_pollution
    }

    val valueText = when {
        // A corrupted session shows a fixed placeholder character instead of any value, and this
        // takes precedence over the value type.
        session.sessionDataCorrupted -> "\u2014"
        session.sessionValueType == SessionValueType.PRICE -> session.sessionValue.asRoundOrDecimalPriceString()
        session.sessionValueType == SessionValueType.CO2 -> session.sessionValueString
        session.sessionValueType == SessionValueType.KWH -> session.sessionValueString
        else -> session.sessionValueString
    }

    val onNetwork = session.sessionIsOnNetwork

    @DrawableRes
    val iconResId = when {
        // Branch order matters here. With the redesign flag on, off-network wins, so an
        // off-network roaming session still gets the home icon. With the flag off, only the
        // payment option decides.
        showConsumptionRedesign && onNetwork.not() -> R.drawable.ic_consumption_home
        showConsumptionRedesign && session.sessionIsRoaming.not() -> R.drawable.ic_consumption_available
        showConsumptionRedesign && session.sessionIsRoaming -> R.drawable.ic_consumption_roaming
        session.sessionPaymentOption == SessionPaymentOption.CREDITCARD -> R.drawable.ic_creditcard
        else -> R.drawable.ic_brick
    }

    override fun isSameContentAs(other: DiffableItem) =
        other is ConsumptionSessionItem
                && other.session.sessionId == session.sessionId
                && other.session.sessionDate == session.sessionDate
                && other.session.sessionValue == session.sessionValue

    override fun isSameItemAs(other: DiffableItem) =
        other is ConsumptionSessionItem
                && other.session.sessionId == session.sessionId
                && other.session.sessionDate == session.sessionDate
                && other.session.sessionValue == session.sessionValue
}
