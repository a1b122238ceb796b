package properties

/**
 * A colour whose alpha and channels can be changed in place.
 */
class MutableColor(var alpha: Float = 1f, var red: Int = 0, var green: Int = 0, var blue: Int = 0) {
    companion object {
        /** A fresh opaque black each time, so changing it changes no one else's colour. */
        val defaultColor: MutableColor
            get() = MutableColor()

        fun copyOf(color: MutableColor): MutableColor = MutableColor(color.alpha, color.red, color.green, color.blue)
    }
}
