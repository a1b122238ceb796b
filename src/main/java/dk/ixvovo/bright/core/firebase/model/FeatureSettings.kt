/*
 * Holds the switches for one feature and its subscription allow and deny lists. Every field may be
 * null.
 */
package dk.ixvovo.bright.core.firebase.model

data class FeatureSettings(
    val disabled: Boolean?,
    val allowedSubscriptions: List<String>?,
    val disallowedSubscriptions: List<String>?,
    val disabledForNonSubscriptionUsers: Boolean?
)
