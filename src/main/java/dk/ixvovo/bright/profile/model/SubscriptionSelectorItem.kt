/*
 * Immutable data for one selectable subscription, where the name, description and image URL may be
 * null.
 */
package dk.ixvovo.bright.profile.model

data class SubscriptionSelectorItem(
    val id: String,
    val subscriptionName: String?,
    val description: String?,
    val imageUrl: String?,
    val isPower: Boolean,
    val isSelected: Boolean
)
