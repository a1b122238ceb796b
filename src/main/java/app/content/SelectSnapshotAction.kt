/*
 * Asks the selector's view model to select the subscription with the id given at construction.
 */
package app.content

internal class SelectSnapshotAction(
        private val subscriptionSelector: SubscriptionSelector,
        private val subscriptionId: String
) : () -> Unit {
    override fun invoke() {
        subscriptionSelector.viewModel.selectSubscription(subscriptionId)
    }

}
