/*
 * Adds a loading shimmer to a view by installing a BoneDrawable from the bones library as its
 * foreground. On the first call it builds shimmer properties from colour resources and the corner
 * radius. It then wraps the existing foreground and background, binds the drawable to the view now
 * or after its next layout, and mirrors a GradientDrawable background's shape and colours. Every
 * call, including repeat calls on a view that already holds the drawable, ends by setting the
 * enabled flag.
 */
package app.ui.effects

import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.view.View
import android.view.ViewOutlineProvider
import android.view.animation.DecelerateInterpolator
import com.eudycontreras.boneslibrary.framework.bones.BoneDrawable
import dk.ixvovo.app.R

// The bone background and the enabled listener are internal members of the bones library
@Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
fun View.applyShimmer(enabled: Boolean?, cornerRadius: Float?) {
    val shimmerColor = i9.f(resources.getColor(R.color.colorGreyLight, context.theme))
    val rayColor = i9.f(resources.getColor(R.color.white, context.theme))
    val builder = g9.c_2()
    builder.a.color = shimmerColor
    // A null cornerRadius falls back to 30f.
    builder.a.cornerRadii = i9.c_2(cornerRadius ?: 30f)
    builder.a.transitionDuration = 400L
    val rayShimmerSettings: h9.b_2.() -> Unit = {
        a.b = rayColor
        a.c = 1
        a.e = DecelerateInterpolator()
        a.i = 1.9f
        a.g = 100f
    }
    // The ray settings are applied only when the builder exposes rayShimmerProps; a null value
    // skips them.
    builder.a.rayShimmerProps?.let { h9.b_2(it).rayShimmerSettings() }
    // A null enabled is treated as false, so passing null turns the shimmer off.
    val isShimmerEnabled = enabled ?: false
    val properties = builder.a
    // Installation runs once per view. A foreground that is already a BoneDrawable is kept, and
    // the properties built above are not applied to it again.
    if (foreground !is BoneDrawable) {
        val viewBackground = background
        // The properties' own background is used if set; otherwise the view's current foreground
        // is wrapped.
        val boneForeground = properties.background ?: foreground
        val state = g9.w_2(properties)
        state.c = boneForeground
        state.d = viewBackground
        val bone = g9.b_2(this, properties)
        elevation
        bone.i.enabledListener = g9.a_2(bone, state)
        state.e = bone
        state.b = g9.x_2(bone)
        foreground = BoneDrawable(state)
        val boneDrawable = foreground as BoneDrawable
        // Bind the bone right away when the view already has a layout, otherwise wait for one
        if (isLaidOut || (androidx.core.view.ViewCompat.isLaidOut(this) && !isLayoutRequested)) {
            boneDrawable.e.e.b(this)
            boneDrawable.invalidateSelf()
        } else {
            addOnLayoutChangeListener(g9.k_2(boneDrawable))
        }
        boneDrawable.c = this
        boneDrawable.a(true)
        boneDrawable.a = boneForeground
        boneDrawable.e.c = boneForeground
        // Background syncing is skipped when the drawable already holds this same background.
        if (viewBackground != boneDrawable.b) {
            boneDrawable.b = viewBackground
            // Outline and shape copying need API 24 and a non-null background.
            if (viewBackground != null && Build.VERSION.SDK_INT >= 24) {
                boneDrawable.c?.outlineProvider = ViewOutlineProvider.BACKGROUND
                if (viewBackground is GradientDrawable) {
                    // If reading the background's radii throws or returns null, one uniform radius
                    // is taken from cornerRadius instead, for example 12f on every corner.
                    val cornerRadii = (try {
                        g9.j_2(viewBackground).invoke()
                    } catch (e: Exception) {
                        null
                    }) as i9.c_2? ?: i9.c_2(viewBackground.cornerRadius)
                    boneDrawable.setShape(viewBackground.shape)
                    viewBackground.alpha
                    synchronized(boneDrawable) {}
                    boneDrawable.setColor(viewBackground.color)
                    boneDrawable.setColors(viewBackground.colors)
                    boneDrawable.setCornerRadii(cornerRadii.a)
                    boneDrawable.setCornerRadius(viewBackground.cornerRadius)
                    boneDrawable.setGradientRadius(viewBackground.gradientRadius)
                    boneDrawable.setGradientType(viewBackground.gradientType)
                    boneDrawable.e.d = viewBackground
                    // Only empty values are filled, so corner radii or a shape type that is
                    // already set are kept.
                    if (boneDrawable.e.l.a.cornerRadii == null) {
                        boneDrawable.e.l.a.cornerRadii = cornerRadii
                    }
                    // Shape 0 is GradientDrawable.RECTANGLE; oval, line and ring all map to
                    // CIRCULAR.
                    if (boneDrawable.e.l.a.shapeType == null) {
                        boneDrawable.e.l.a.shapeType =
                            if (viewBackground.shape != 0) i9.g_2.CIRCULAR else i9.g_2.RECTANGULAR
                    }
                }
            }
        }
    }
    val boneDrawable = foreground as BoneDrawable
    val boneProperties = synchronized(boneDrawable) { boneDrawable.e.l.a }
    boneProperties.isEnabled = isShimmerEnabled
}
