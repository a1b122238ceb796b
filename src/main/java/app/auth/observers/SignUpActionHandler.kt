/*
 * An insets listener that leaves sign-in mode and animates the fragment's bottom padding from the
 * inset height down to zero. The animation runs over 3.2 seconds.
 */
package app.auth.observers

import android.animation.ValueAnimator
import android.view.View
import app.analytics.resetViewState
import dk.ixvovo.bright.authentication.AuthFragment
import kotlin.jvm.internal.Ref
import dev.chrisbanes.insetter.OnApplyInsetsListener
import dev.chrisbanes.insetter.ViewState
import androidx.core.view.WindowInsetsCompat

internal class AuthActionSheetHandler(private val fragment: AuthFragment) : OnApplyInsetsListener {

    override fun onApplyInsets(view: View, insets: WindowInsetsCompat, initialState: ViewState) {
        view.resetViewState()
        val remainingWindowShift = insets.getInsets(7).bottom.toFloat()
        fragment.viewModel.isSignInMode.set(false)
        val translation = ValueAnimator.ofFloat(remainingWindowShift, 0f)
        // This flag is shared across frames, so the listener switches the system bar appearance
        // only once.
        val lightStatusBarSet = Ref.BooleanRef()
        translation.addUpdateListener(WindowAnimatorListener(0, fragment, lightStatusBarSet))
        translation.duration = 3200
        translation.start()
    }

}
