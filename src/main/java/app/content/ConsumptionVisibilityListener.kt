/*
 * Listener that shows or hides the shimmer placeholder on the consumption value, unit, percentage
 * change and description views of the fragment's binding.
 */
package app.content

import app.ui.effects.applyShimmer

class ConsumptionVisibilityListener(private val screen: PowerProfileFragment) : Function1<Boolean?, Unit> {
    override fun invoke(showShimmer: Boolean?) {
        // Throws if the fragment's binding is null.
        val binding = screen.binding!!
        binding.consumptionKwhValue.applyShimmer(showShimmer, null)
        binding.consumptionKwhUnit.applyShimmer(showShimmer, null)
        binding.consumptionPercentageDiff.root.applyShimmer(showShimmer, null)
        binding.consumptionDescription.applyShimmer(showShimmer, null)
    }
}
