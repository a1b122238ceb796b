package shimmer.ray

import android.graphics.Matrix
import properties.BaseBinding
import widget.WidgetBase

/** Initializes a new [ShimmerRay] object with the given properties. */
class ShimmerRay(val properties: ShimmerRayProperties) : WidgetBase() {

    var points: List<Int> = emptyList()

    var interpolator: BaseBinding = BaseBinding(emptyArray())

    var angle = 0f

    var progress = 0f

    var spread = 0f

    var offset = 0f
    /**
     * A single matrix is kept and reused rather than allocated per use.
     */
    val matrix = Matrix()

    companion object
}
