/*
 * Converts drawables into Google Maps marker icons. Bitmap drawables reuse or rescale their
 * bitmap, and other drawables are drawn onto a new bitmap at their intrinsic size. Either way the
 * result is wrapped by BitmapDescriptorFactory.
 */
package app.map.ui

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.core.graphics.createBitmap
import androidx.core.graphics.scale
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng

object MarkerIconUtils {
    val DEFAULT_LOCATION = LatLng(56.22559674676982, 10.5001693827661)

    fun Drawable.toBitmap(): BitmapDescriptor {
        val w = intrinsicWidth
        val h = intrinsicHeight
        val bmp = if (this is BitmapDrawable) {
            // The bitmap is scaled only when its size differs from the intrinsic size, e.g. a
            // 96×96 bitmap reporting 48×48 is scaled down to 48×48.
            bitmap?.let { bm -> if (w == bm.width && h == bm.height) bm else bm.scale(w, h) }
                ?: throw IllegalArgumentException("bitmap is null")
        } else {
            // Draw at intrinsic size, then restore the original bounds
            val old = Rect(bounds)
            // Needs positive intrinsic width and height, because createBitmap rejects sizes of
            // zero or less.
            createBitmap(w, h).also {
                setBounds(0, 0, w, h)
                draw(Canvas(it))
                bounds = old
            }
        }
        return BitmapDescriptorFactory.fromBitmap(bmp)
    }

    @JvmStatic
    fun fromDrawable(drawable: Drawable): BitmapDescriptor = drawable.toBitmap()
}
