package app.bririfen

import app.consumption.DiffableItem

/**
 * Every field defaults to an empty string.
 */
data class SubscriptionDetail(
    val formattedName: String = "",
    val customerId : String = "",
    val meterId: String = "",
    val webId: String = ""
) : DiffableItem
