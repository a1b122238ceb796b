package app.map.ui

import android.graphics.drawable.Drawable
import dk.ixvovo.bright.map.MapFragment
import u5.c_2

/**
 * Forwards to the same marker handler as FragmentAnimationEndCallback.
 */
class FragmentDrawableCallback(private val fragment: MapFragment) : c_2() {
    override fun a(drawable: Drawable?) {
        MapFragment.onMarkerAnimationEnd(fragment)
    }
}
