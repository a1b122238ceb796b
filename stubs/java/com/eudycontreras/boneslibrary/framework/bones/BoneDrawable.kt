// Stand-in for the skeleton-loading ("bones") library's drawable, which no registry here serves: while its
// bone is enabled it draws a solid rounded shape in the bone's colour, otherwise the view's own foreground.
package com.eudycontreras.boneslibrary.framework.bones

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import g9.w_2

class BoneDrawable(@JvmField val e: w_2) : GradientDrawable() {
    /** The view's foreground and background before the bone. */
    @JvmField var a: Drawable? = null
    @JvmField var b: Drawable? = null
    @JvmField var c: View? = null
    private var attached = false

    init {
        e.l.a.color?.let { setColor(it.argb) }
        e.l.a.cornerRadii?.let { setCornerRadii(it.a) }
    }

    fun a(attached: Boolean) {
        this.attached = attached
    }

    override fun draw(canvas: Canvas) {
        if (attached && e.l.a.isEnabled) {
            c?.let { setBounds(0, 0, it.width, it.height) }
            super.draw(canvas)
        } else {
            a?.let { it.bounds = bounds; it.draw(canvas) }
        }
    }
}
