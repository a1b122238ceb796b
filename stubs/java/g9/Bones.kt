// Stand-in for the skeleton-loading ("bones") library, which no registry here serves: the properties,
// state, bone and listeners under the renamed names the app calls. It draws no animation: an enabled
// bone shows as a solid shape over the view, a disabled one shows the view's own foreground.
package g9

import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.eudycontreras.boneslibrary.framework.bones.BoneDrawable

class BoneProperties {
    var color: i9.f? = null
    var cornerRadii: i9.c_2? = null
    var transitionDuration: Long = 0L
    var rayShimmerProps: h9.a_2? = h9.a_2()
    var background: Drawable? = null
    var shapeType: i9.g_2? = null
    var isEnabled: Boolean = false
}

/** Builds the properties of a bone. */
class c_2 {
    @JvmField val a = BoneProperties()
}

/** The state a BoneDrawable draws from. */
class w_2(properties: BoneProperties) {
    class Holder(@JvmField val a: BoneProperties)

    @JvmField var b: x_2? = null
    @JvmField var c: Drawable? = null
    @JvmField var d: Drawable? = null
    lateinit var e: b_2
    @JvmField val l = Holder(properties)
}

/** A bone: the view it covers and its listeners. */
class b_2(view: View, @JvmField val properties: BoneProperties) {
    class Listeners {
        var enabledListener: ((Boolean) -> Unit)? = null
    }

    @JvmField val i = Listeners()
    @JvmField var view: View = view

    /** Binds the bone to the laid-out [view]. */
    fun b(view: View) {
        this.view = view
    }
}

/** Redraws the bone's drawable when the bone is enabled or disabled. */
class a_2(private val bone: b_2, private val state: w_2) : (Boolean) -> Unit {
    override fun invoke(enabled: Boolean) {
        bone.properties.isEnabled = enabled
        bone.view.foreground?.invalidateSelf()
    }
}

/** Draws the bone of a state. */
class x_2(@JvmField val bone: b_2)

/** Binds the bone once its view has a layout. */
class k_2(private val drawable: BoneDrawable) : View.OnLayoutChangeListener {
    override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
        drawable.e.e.b(v)
        drawable.invalidateSelf()
        v.removeOnLayoutChangeListener(this)
    }
}

/** Reads a GradientDrawable's corner radii. */
class j_2(private val drawable: GradientDrawable) : () -> Any? {
    override fun invoke(): Any? = drawable.cornerRadii?.let { i9.c_2(it) }
}
