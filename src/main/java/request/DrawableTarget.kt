package request

import android.graphics.drawable.Drawable
import targets.ImageTarget

interface DrawableTarget : ImageTarget {

    /**
     * Nullable; CrossfadeTransition uses it as the start drawable of the fade.
     */
    val drawable: Drawable?
}
