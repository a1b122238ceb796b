package app.binding

import android.widget.ImageView
import androidx.annotation.DrawableRes

/**
 * Shows the payment provider's logo for a card brand in an image view. The provider's logo
 * service can't be reached from here, so a known brand shows [placeholder] and a missing one
 * [errorFallback].
 */
open class ImageBinder {
    open fun bind(brand: String?, view: ImageView, @DrawableRes placeholder: Int, @DrawableRes errorFallback: Int) {
        view.setImageResource(if (brand.isNullOrBlank()) errorFallback else placeholder)
    }
}
