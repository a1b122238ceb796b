package app.auth.observers

import android.animation.ValueAnimator
import android.view.View
import app.analytics.resetViewState
import dk.ixvovo.bright.authentication.AuthFragment
import kotlin.jvm.internal.Ref

internal class AuthActionSheetHandler(private val fragment: AuthFragment) : dh.e_2 {

    override fun a(view: View, insets: i4.y0_2, initialState: dh.h_2) {
        resetViewState(view)
        // The animation starts at this inset offset and falls to 0.
        val remainingWindowShift = insets.a(7).d.toFloat()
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
