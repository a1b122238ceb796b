/*
 * Coil Target that also exposes its current drawable, possibly null, which CrossfadeTransition
 * fades from.
 */
package request

import android.graphics.drawable.Drawable
import coil.target.Target as ImageTarget

interface DrawableTarget : ImageTarget {

    val drawable: Drawable?
}
