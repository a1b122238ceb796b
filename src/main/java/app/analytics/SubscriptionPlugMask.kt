/*
 * Pairs a subscription id with an integer plug mask, with value equality.
 */
package app.analytics

data class SubscriptionPlugMask(val subscriptionId: String, val plugMask: Int)
