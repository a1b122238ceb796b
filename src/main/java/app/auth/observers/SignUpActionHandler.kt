package app.auth.observers

import android.animation.ValueAnimator
import android.view.View
import app.analytics.resetViewState
import dk.ixvovo.bright.authentication.AuthFragment
import kotlin.jvm.internal.Ref
import dev.chrisbanes.insetter.OnApplyInsetsListener as e_2
import dev.chrisbanes.insetter.ViewState as h_2
import androidx.core.view.WindowInsetsCompat as y0_2

internal class AuthActionSheetHandler(private val fragment: AuthFragment) : e_2 {

    override fun onApplyInsets(view: View, insets: y0_2, initialState: h_2) {
        view.resetViewState()
        // The animation starts at this inset offset and falls to 0.
        val remainingWindowShift = insets.getInsets(7).bottom.toFloat()
        fragment.viewModel.isSignInMode.set(false)
        val translation = ValueAnimator.ofFloat(remainingWindowShift, 0f)
        // Each run gets a fresh flag, so the bar style switches once per animation.
        val lightStatusBarSet = Ref.BooleanRef()
        translation.addUpdateListener(WindowAnimatorListener(0, fragment, lightStatusBarSet))
        // 3.2 seconds.
        translation.duration = 3200
        translation.start()
    }

}
