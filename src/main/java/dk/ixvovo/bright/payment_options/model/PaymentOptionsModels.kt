package dk.ixvovo.bright.payment_options.model

import dk.ixvovo.api.dto.auth.Subscription

import kotlin.math.roundToLong

// Prefix of subscription payment option ids; the id tag of the first id token is appended to it.
const val tokenId = "XXXXXXXX"

/**
 * When idTokens is empty, the text "null" is appended to the prefix.
 */
fun Subscription.getSubscriptionPaymentOptionId() = tokenId + idTokens.firstOrNull()?.idTag

fun Collection<Subscription>.getHighestPrioritySubscription() =
    if (isEmpty()) {
        null
    } else {
        // Prefers the first flat-rate subscription, otherwise the first in iteration order.
        firstOrNull { it.flatRateSubscription } ?: firstOrNull()
    }

/**
 * Get a fairly short human-friendly string representing
 * kWh. Zero and values of at least 0.95 are rounded to whole numbers,
 * other values are shown with one decimal and never below 0.1.
 *
 * Examples:
 *  - 1.005 -> "1"
 *  - 0.5 -> "0.5"
 *  - 0.01 -> "0.1"
 */
fun Double.asKWhString() = if (this < 0.95 && this != 0.0) {
    // Values below 0.05 would print as "0.0", so they are shown as 0.1.
    if (this < 0.05) {
        "%.1f".format(0.10)
    } else {
        "%.1f".format(this)
    }
} else {
    this.roundToLong().toString()
}

/**
 * Gives a human-friendly string representation of a pollution.
 *
 * Formatted the same way as [Double.asKWhString].
 */
fun Double.asPollutionString() = asKWhString()

/**
 * Gives a human-friendly string representation of a price.
 */
fun Double.asPriceString() = "%.2f".format(this)

/**
 * Whole amounts print without decimals, e.g. 12.0 -> "12", 12.5 -> "12.50".
 */
fun Double.asRoundOrDecimalPriceString() = if (this % 1.0 != 0.0) this.asPriceString() else this.toInt().toString()
