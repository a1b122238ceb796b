/*
 * A callback that moves the fragment's motion layout to the terms state, if the layout exists.
 */
package app.auth.observers

import dk.ixvovo.app.R
import dk.ixvovo.bright.authentication.AuthFragment

internal class ShowTermsAction(private val fragment: AuthFragment) : () -> Unit {
    override fun invoke() {
        fragment.motionLayout?.transitionToState(R.id.terms)
    }
}
