/*
 * Maps roaming session responses to RoamingSession and formats roaming prices as text.
 * toRoamingSession attaches a RoamingPrice only when the unit, currency and per-unit price are all
 * present, and getRoamingPriceString renders that price or a fallback.
 */
package dk.ixvovo.bright.roaming.model

import android.content.Context
import dk.ixvovo.api.dto.roaming.RoamingSessionResponse
import dk.ixvovo.app.R
import dk.ixvovo.bright.payment_options.model.asPriceString

/**
 * Returns default for a null price. Otherwise it passes the formatted per-unit price, the currency
 * and a localized unit label, in that order, to the roaming_price format string.
 */
fun getRoamingPriceString(
    price: RoamingPrice?,
    context: Context,
    default: String = context.getString(R.string.roaming_price_unknown)
): String {
    if (price == null) return default
    val unitString = when(price.unit) {
        PriceUnit.UNIT_KWH -> context.getString(R.string.roaming_price_unit_kwh)
        PriceUnit.UNIT_HOUR -> context.getString(R.string.roaming_price_unit_hour)
        PriceUnit.UNIT_MINUTE -> context.getString(R.string.roaming_price_unit_minute)
    }
    return context.getString(R.string.roaming_price).format(
        price.pricePerUnit.asPriceString(), price.currency, unitString
    )
}

/**
 * True for null and for any state except CREATED or STARTED.
 */
fun RoamingSessionState?.isNullOrInactive() =
    this !in listOf(RoamingSessionState.CREATED, RoamingSessionState.STARTED)

fun RoamingSessionResponse.toRoamingSession(): RoamingSession {
    val unit = PriceUnit.parse(pricing?.unit)
    val currency = pricing?.currency
    val price = pricing?.pricePerUnit
    // An unrecognized unit string parses to null, which drops priceInfo even when currency and
    // price are set.
    val pricing = if (currency != null && unit != null && price != null) {
        RoamingPrice(
            pricePerUnit = price,
            currency = currency,
            unit = unit
        )
    } else null
    return RoamingSession(
        sessionId = sessionId,
        evseId = evseId,
        state = RoamingSessionState.parse(sessionStatus),
        estimatedPrice = estimatedPrice,
        currency = this.currency,
        kiloWattHours = kiloWattHours,
        sessionStart = sessionStart,
        sessionEnd = sessionEnd,
        chargingStart = chargingStart,
        chargingEnd = chargingEnd,
        priceInfo = pricing
    )
}
