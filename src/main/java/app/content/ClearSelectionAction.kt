/*
 * Clears the selection by setting the selector's subscription id to "-1".
 */
package app.content

internal class ClearSelectionAction(
        private val subscriptionSelector: SubscriptionSelector
) : () -> Unit {
    override fun invoke() {
        subscriptionSelector.selectedSubscriptionId = "-1"
    }
}
