/*
 * Runs the success sequence after authentication. After a 500 ms pause it stops loading, shows the
 * success texts and email, fades out the header and moves the motion layout to its end state. It
 * then starts the loading animation and navigates on. The insets handler is attached only once the
 * end transition completes. A class wraps the suspend function so it can be passed as a coroutine
 * launch block.
 */
package app.auth.observers

import extensions.transitionComplete
import dk.ixvovo.app.R
import dk.ixvovo.bright.authentication.AuthFragment
import kotlinx.coroutines.delay
import dev.chrisbanes.insetter.Insetter

internal suspend fun runSuccessTransition(fragment: AuthFragment) {
    delay(500L)
    fragment.viewModel.isLoading.set(false)
    fragment.titleText?.text = fragment.getString(R.string.authentication_success_title)
    fragment.subtitleText?.text = fragment.getString(R.string.authentication_success_description)
    fragment.viewModel.email.set(fragment.getAuthViewModel().currentEmail())
    fragment.headerImage?.let { AuthFragment.fadeOut(it) }
    fragment.motionLayout?.transitionToState(R.id.end)
    fragment.motionLayout?.transitionComplete {
        // Attach the insets handler once the transition has finished
        fragment.motionLayout?.let { layout ->
            Insetter.builder().setOnApplyInsetsListener(AuthActionSheetHandler(fragment)).applyToView(layout)
        }
    }
    // The loading animation is limited to progress from 10% onward before it plays.
    fragment.loadingAnimation?.setMinProgress(.1f)
    fragment.loadingAnimation?.playAnimation()
    // Navigation does not wait for the end transition. It is called right after the animation
    // starts.
    fragment.navigateAfterAuth()
}

/**
 * The launch-block form of runSuccessTransition, as callers pass it to launch:
 * SuccessTransitionCoroutine(fragment, null). The trailing continuation argument is unused.
 */
class SuccessTransitionCoroutine(
    private val fragment: AuthFragment,
    @Suppress("UNUSED_PARAMETER") continuation: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is ignored, and all the work happens in runSuccessTransition.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        runSuccessTransition(fragment)
    }
}
