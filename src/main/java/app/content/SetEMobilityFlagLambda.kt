/*
 * Boolean callback that sets the fragment's animationEnabled to true when given true; false leaves
 * it unchanged.
 */
package app.content

import dk.ixvovo.bright.profile.EMobilityProfileFragment

class SetEMobilityFlagLambda(private val fragment : EMobilityProfileFragment) : (Boolean) -> Unit {
    override fun invoke(isEmobility : Boolean) {
        if (isEmobility) {
            fragment.animationEnabled = true
        }
    }
}
