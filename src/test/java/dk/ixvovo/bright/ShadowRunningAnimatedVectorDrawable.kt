package dk.ixvovo.bright

import android.graphics.drawable.AnimatedVectorDrawable
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.annotation.RealObject
import org.robolectric.shadows.ShadowNativeAnimatedVectorDrawable
import org.robolectric.util.reflector.Direct
import org.robolectric.util.reflector.ForType
import org.robolectric.util.reflector.Reflector.reflector

/**
 * Part of the host (Robolectric) set-up: Robolectric's own shadow only records that an animated vector drawable was
 * started; this one runs its animation on the main looper, as a device does, so its end reaches the app's callbacks
 * (the map's opening wipe). Used by StartApp and the map tests through @Config(shadows = ...).
 */
@Implements(AnimatedVectorDrawable::class, callNativeMethodsByDefault = true)
class ShadowRunningAnimatedVectorDrawable : ShadowNativeAnimatedVectorDrawable() {
    @RealObject
    private lateinit var real: AnimatedVectorDrawable

    @Implementation
    override fun start() {
        // The render thread's animator needs native rendering; the UI thread's runs on the main looper.
        reflector(DrawableReflector::class.java, real).forceAnimationOnUI()
        reflector(DrawableReflector::class.java, real).start()
    }

    @ForType(AnimatedVectorDrawable::class)
    private interface DrawableReflector {
        fun forceAnimationOnUI()

        @Direct
        fun start()
    }
}
