package dk.ixvovo.api.dto.auth

import dk.ixvovo.api.dto.price.DefaultPrices
import java.util.Date

/**
 * idTokens is never null but may be empty; only its first element feeds the price getters.
 */
data class Subscription(
    val id: String,
    val productName: String?,
    val startDate: Date?,
    val endDate: Date?,
    val subscriptionStatus: String,
    val navisionId: String?,
    val customer: Customer?,
    val invoicingCustomer: Customer?,
    val endUser: Customer?,
    val campaign: Campaign?,
    val flatRateSubscription: Boolean,
    val retailer: Retailer?,
    val salesPerson: Person?,
    val car: Car?,

    val defaultPrices: DefaultPrices?,
    val idTokens: List<IdToken>
) {
    /**
     * Null for flat-rate subscriptions; otherwise the first id token's price scaled by 1.25 / 100.
     */
    val regularPrice: Double?
        get() = if(flatRateSubscription) { null } else {
            // Also null when idTokens is empty or price is null; price 200 gives 200 * 1.25 / 100
            // = 2.5.
            idTokens.firstOrNull()?.price?.toDouble()?.times(1.25)?.div(100)
        }

    /**
     * Null for flat-rate subscriptions; otherwise the first id token's ultra price scaled by 1.25 / 100.
     */
    val ultraPrice: Double?
        get() =
            if(flatRateSubscription) { null } else {
                // Also null when idTokens is empty or ufcPrice is null; ufcPrice 400 gives 400 *
                // 1.25 / 100 = 5.0.
                idTokens.firstOrNull()?.ufcPrice?.toDouble()?.times(1.25)?.div(100)
            }
}
