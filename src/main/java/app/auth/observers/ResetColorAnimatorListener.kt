/*
 * Turns the error bar transparent when the slide that hides it ends.
 */
package app.auth.observers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import dk.ixvovo.app.R

class ResetColorAnimatorListener(private val authViewModel: AuthViewModel) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Waiting for the end keeps the red visible while the bar moves away.
        authViewModel.errorColor.set(R.color.true_transparent)
    }
}
