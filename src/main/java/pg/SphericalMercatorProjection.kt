package pg

import com.google.android.gms.maps.model.LatLng
import kotlin.math.PI
import kotlin.math.ln
import kotlin.math.sin

/**
 * Projects coordinates onto a square Web Mercator world [worldWidth] units wide, the projection
 * the map uses for its tiles: longitude -180 maps to x = 0 and latitude 0 to y = worldWidth / 2,
 * with y growing southwards.
 */
class SphericalMercatorProjection(private val worldWidth: Double) {

    data class Point(val x: Double, val y: Double)

    fun toPoint(latLng: LatLng): Point {
        val x = latLng.longitude / 360 + .5
        val siny = sin(Math.toRadians(latLng.latitude))
        val y = 0.5 * ln((1 + siny) / (1 - siny)) / -(2 * PI) + .5
        return Point(x * worldWidth, y * worldWidth)
    }
}
