/*
 * Groups an identifier tag with subscription, prices and expiry; only externalId is non-nullable.
 */
package dk.ixvovo.api.dto.auth

import java.util.Date

class IdToken(
    val idTag: String?,
    val externalId: String,
    val subscriptionId: String?,
    val price: Double?,
    val ufcPrice: Double?,
    val expiryDate: Date?
)
