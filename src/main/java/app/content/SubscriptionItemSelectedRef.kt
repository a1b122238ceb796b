/*
 * Exposes SubscriptionSelectorState's onItemSelected as a one-argument function object bound at
 * construction.
 */
package app.content

import dk.ixvovo.bright.profile.model.SubscriptionSelectorItem

class SubscriptionItemSelectedRef(private val viewModel: SubscriptionSelectorState) : (SubscriptionSelectorItem) -> Unit by viewModel::onItemSelected
