/*
 * When called with consumption_up, sets the fragment's motion transition to
 * consumption_up_to_graph_collapse; any other state leaves it unchanged.
 */
package app.power

import dk.ixvovo.app.R
import dk.ixvovo.bright.power.PowerConsumptionFragment

class ConsumptionTransitionHandler(
    private val fragment: PowerConsumptionFragment,
) : (Int) -> Unit {
    override fun invoke(nextState: Int) {
        if (nextState == R.id.consumption_up) {
            fragment.binding!!.apply {
                motionLayout.setTransition(R.id.consumption_up_to_graph_collapse)
            }
        }
    }
}
