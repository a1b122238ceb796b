package app.auth.observers

import ad.navigateAfterAuth
import extensions.transitionComplete
import dk.ixvovo.app.R
import dk.ixvovo.bright.authentication.AuthFragment
import kotlinx.coroutines.delay

/**
 * Must be called from a coroutine. Null views are skipped because every access uses ?.
 */
internal suspend fun runSuccessTransition(fragment: AuthFragment) {
    // Waits 500 ms before the success texts replace the current ones.
    delay(500L)
    fragment.viewModel.isLoading.set(false)
    fragment.titleText?.text = fragment.getString(R.string.authentication_success_title)
    fragment.subtitleText?.text = fragment.getString(R.string.authentication_success_description)
    fragment.viewModel.email.set(fragment.getAuthViewModel().currentEmail())
    fragment.headerImage?.let { AuthFragment.fadeOut(it) }
    fragment.motionLayout?.L(R.id.end)
    fragment.motionLayout?.transitionComplete {
        // Attach the insets handler once the transition has finished
        fragment.motionLayout?.let { layout ->
            val builder = dh.b_2.a_2()
            builder.a = AuthActionSheetHandler(fragment)
            builder.a(layout)
        }
    }
    fragment.loadingAnimation?.setMinProgress(.1f)
    fragment.loadingAnimation?.f()
    // Runs straight after the transition is requested, without waiting for the completion
    // callback.
    fragment.navigateAfterAuth()
}
