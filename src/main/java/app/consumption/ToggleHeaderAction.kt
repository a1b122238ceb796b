package app.consumption

import dk.ixvovo.bright.consumption.ConsumptionFragment

/**
 * @param fragment ConsumptionFragment for calling animateHeaderCollapse()
 */
class ToggleHeaderAction(
    private val fragment: ConsumptionFragment,
) : () -> Unit {
    /**
     * Each call triggers a new animateHeaderCollapse on the fragment.
     */
    override fun invoke() {
        fragment.animateHeaderCollapse()
    }
}
