/*
 * One subscription row's four texts, exposed as public Java fields.
 */
package app.bririfen

import app.consumption.DiffableItem

data class SubscriptionDetail(
    @JvmField val formattedName: String = "",
    @JvmField val customerId : String = "",
    @JvmField val meterId: String = "",
    @JvmField val webId: String = ""
) : DiffableItem
