// Stand-in for the skeleton-loading ("bones") library, which no registry here serves: its value types
// under the renamed names the app calls (a colour, corner radii, a shape type).
package i9

/** A colour as ARGB. */
class f(@JvmField var argb: Int)

/** Corner radii of the eight GradientDrawable values. */
class c_2(@JvmField val a: FloatArray) {
    constructor(radius: Float) : this(FloatArray(8) { radius })
}

enum class g_2 { RECTANGULAR, CIRCULAR }
