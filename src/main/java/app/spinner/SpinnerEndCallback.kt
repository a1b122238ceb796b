package app.spinner

import android.graphics.drawable.Animatable2
import android.graphics.drawable.AnimatedVectorDrawable
import android.graphics.drawable.Drawable
import android.view.View
import androidx.vectordrawable.graphics.drawable.Animatable2Compat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat

/**
 * Ends the spinner's icon animation: once the animated icon has played through, the callback
 * removes itself on the view's thread and runs the clear action (null without a view model),
 * which lowers the loading flag.
 */
class SpinnerEndCallback(
    private val view: View,
    private val clearAction: (() -> Unit)?
) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        view.post {
            (drawable as? AnimatedVectorDrawableCompat)?.unregisterAnimationCallback(this)
            clearAction?.invoke()
        }
    }
}

/** The same for a platform AnimatedVectorDrawable. */
class SpinnerEndCallbackApi26(
    private val view: View,
    private val clearAction: (() -> Unit)?
) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        view.post {
            (drawable as? AnimatedVectorDrawable)?.unregisterAnimationCallback(this)
            clearAction?.invoke()
        }
    }
}
