/*
 * Forwards the end of a platform Animatable2 animation to the map fragment as a finished wipe.
 */
package app.map.ui

import android.graphics.drawable.Animatable2
import android.graphics.drawable.Drawable
import dk.ixvovo.bright.map.MapFragment

class FragmentAnimationEndCallback(private val fragment: MapFragment) : Animatable2.AnimationCallback() {
    override fun onAnimationEnd(drawable: Drawable?) {
        fragment.onWipeFinished()
    }
}
