/*
 * Implements a map tile source that draws location markers as colored circles onto a fresh bitmap
 * for each requested tile and returns it PNG-encoded. Each call pulls the list from getPoiList,
 * keeps entries that pass shouldShowPoi and are not selected, and sorts them with
 * LocationOrderComparator so higher-weight locations are drawn last and appear on top. Each
 * location is projected into world coordinates, and a canvas matrix maps those onto the tile. Zoom
 * levels 8 and above get no tile.
 */
package app.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import dk.ixvovo.bright.map.model.Location
import com.google.android.gms.maps.model.Tile as TileImage
import com.google.android.gms.maps.model.TileProvider as TileSource
import com.google.maps.android.projection.SphericalMercatorProjection
import java.io.ByteArrayOutputStream
import kotlin.math.E
import kotlin.math.pow

/**
 * Renders dynamic map markers on tiles as PNG images.
 */
class PoiTileRenderer(
    context: Context,
    val shouldShowPoi: (Location, LatLngBounds?) -> Boolean,
    val getPoiList: () -> List<Location>
) : TileSource {
    // Increase base scale to make all map markers a bit bigger
    private val density = 1.3f * context.resources.displayMetrics.density
    /**
     * With density 2 this is 256 * 2.6 = 665.6, truncated to 665 for the bitmap.
     */
    private val tileSize = 256 * density
    /**
     * Projects coordinates into a zoom-0 world of tileSize units; the canvas matrix below scales
     * that world to zoom z.
     */
    private val projection = SphericalMercatorProjection(tileSize.toDouble())
    private val paints = PoiPaints(context)

    override fun getTile(x: Int, y: Int, z: Int): TileImage? {
        if (z >= 8) {
            return null
        }
        val matrix = Matrix()

        val size = tileSize.toInt()
        val result = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(result)

        val scale = 2.0.pow(z.toDouble()).toFloat()
        matrix.postScale(scale, scale)
        // After scaling by 2^z, this moves the tile's region, starting at x*tileSize scaled
        // pixels, to the bitmap origin.
        matrix.postTranslate(-x * tileSize, -y * tileSize)

        canvas.matrix = matrix

        val baseSize = 1.55455 * density
        // The radius is in world units, so it shrinks by e^(-0.61z) while the matrix magnifies by
        // 2^z; each zoom step grows on-screen size by about 2 * 0.543 = 1.09.
        val circleScale = E.pow(-0.61 * z)
        val circleSize = (baseSize * circleScale).toFloat()
        val circleOutline = circleSize * 0.45f

        val filteredPoiList = getPoiList().filter { shouldShowPoi(it, null) && !it.isSelected }

        for (location in filteredPoiList.sortedWith(LocationOrderComparator())) {
            val latLng = LatLng(location.coordinates.lat, location.coordinates.lng)
            val pos = projection.toPoint(latLng)

            if (location.isRoaming && !location.isCharging) {
                canvas.drawCircle(pos.x.toFloat(), pos.y.toFloat(), circleSize, paints.fillPaint)
                val borderPaint = Paint(paints.borderPaint).apply { strokeWidth = circleOutline }
                canvas.drawCircle(pos.x.toFloat(), pos.y.toFloat(), circleSize - circleOutline / 2, borderPaint)
            } else {
                // Only the bits in mask 0x77 count; a null type becomes 0, and unmatched values
                // draw nothing.
                val markerPaint = when (location.poiType?.toInt()?.and(0x77) ?: 0) {
                    64 -> paints.primaryPaint
                    32 -> paints.primaryPaint
                    1  -> paints.accentPaint
                    4  -> paints.greyPaint
                    16 -> paints.greyPaint
                    else -> null
                }

                markerPaint?.let {
                    canvas.drawCircle(pos.x.toFloat(), pos.y.toFloat(), circleSize, it)
                }
            }
        }

        val out = ByteArrayOutputStream()
        result.compress(Bitmap.CompressFormat.PNG, 100, out)
        val imageBytes = out.toByteArray()
        // The bitmap is released once its PNG bytes are copied, since each tile makes a new one.
        result.recycle()
        return TileImage(size, size, imageBytes)
    }
}
