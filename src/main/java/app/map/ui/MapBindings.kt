/*
 * Binding helpers for the map UI. The image loaders queue Coil requests on the view's context
 * loader, and each variant differs in how it treats null or blank input and which fallback
 * drawable it shows. The text setters fill a TextView from localized or plug data. The property
 * callback helper wraps a lambda so it can be registered on a data-binding Observable.
 */
package app.map.ui

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageSwitcher
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.Observable
import coil.imageLoader
import coil.request.ImageRequest
import dk.ixvovo.app.R
import dk.ixvovo.bright.core.firebase.model.LocalizedText
import util.localize

fun Observable.addPropertyChangedCallback(callback: (Any) -> Unit): PropertyChangeListener {
    // Returns the registered listener, which is the object removeOnPropertyChangedCallback needs
    // to detach it later.
    return PropertyChangeListener(callback).also { addOnPropertyChangedCallback(it) }
}

fun loadImageIntoSwitcher(
    imageSwitcher: ImageSwitcher,
    url: String?
) {
    // Loads into the hidden view first and then flips, so the old image stays on screen until the
    // switch; the next view must be an ImageView or the cast throws.
    imageSwitcher.nextView.apply {
        loadImage(this as ImageView, url)
        imageSwitcher.showNext()
    }
}

fun loadImage(mapImageView: ImageView, url: String?) {
    mapImageView.context.imageLoader.enqueue(
        ImageRequest.Builder(mapImageView.context)
            .data(url)
            .target(mapImageView)
            .crossfade(true)
            .fallback(R.drawable.fallback_model)
            .placeholder(R.drawable.fallback_model)
            .error(R.drawable.fallback_model)
            .build()
    )
}

fun loadPoiImage(poiImageView: ImageView, imageUrl: String?) {
    // Null or blank URLs set the default background directly, with no request.
    if (imageUrl.isNullOrBlank()) {
        poiImageView.setImageResource(R.drawable.ic_poi_default_bg)
    } else {
        poiImageView.context.imageLoader.enqueue(
            ImageRequest.Builder(poiImageView.context)
                .data(imageUrl)
                .target(poiImageView)
                .crossfade(true)
                .fallback(R.drawable.ic_poi_default_bg)
                .build()
        )
    }
}

fun loadOptionalImage(target: ImageView, data: String?) {
    // A null source leaves whatever image the view already shows untouched.
    if (data == null) return
    target.context.imageLoader.enqueue(
        ImageRequest.Builder(target.context)
            .data(data)
            .target(target)
            .build()
    )
}

fun setLocalizedText(textView: TextView, strings: LocalizedText?) {
    val text = strings?.localize(textView.context)
    textView.text = text
    // Blank or missing text collapses the view with GONE, so it takes no layout space.
    textView.visibility = if (text.isNullOrBlank()) View.GONE else View.VISIBLE
}

@SuppressLint("SetTextI18n")
fun setAvailabilityText(
    textView: TextView,
    plug: PoiPlugDisplayInfo?
) {
    val unknownIndicator = textView.context.getString(R.string.unknown_availability_indicator)
    // With 3 of 8 plugs free this gives "3 / 8"; an unknown count shows the indicator string
    // instead of 3, and a null plug clears the text.
    textView.text = plug?.let { info ->
        val available = info.availablePlugs?.toString() ?: unknownIndicator
        "$available / ${info.totalPlugs}"
    }
}
