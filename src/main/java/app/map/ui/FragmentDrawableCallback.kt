/*
 * Forwards the end of an AndroidX Animatable2Compat animation to the map fragment as a finished
 * wipe.
 */
package app.map.ui

import android.graphics.drawable.Drawable
import dk.ixvovo.bright.map.MapFragment
import androidx.vectordrawable.graphics.drawable.Animatable2Compat

class FragmentDrawableCallback(private val fragment: MapFragment) : Animatable2Compat.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        fragment.onWipeFinished()
    }
}
