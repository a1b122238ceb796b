/*
 * Drives one fading grey circle per id from a ValueAnimator. Each frame interpolates the radius
 * between fromRadius and toRadius, sets alpha from the animated value, converts the radius with
 * MapManager.metersPerPixel at the current zoom, and then updates or creates the circle stored in
 * the manager's pulseCircles map.
 */
package app.map.ui

import android.animation.ValueAnimator
import android.graphics.Color
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng

class CircleRadiusAnimationListener(
    private val fromRadius: Float,
    private val toRadius: Float,
    private val gMap: GoogleMap,
    private val viewModel: MapManager,
    private val latLng: LatLng,
    private val id: String
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedFraction = valueAnimator.animatedFraction
        // The animator must produce Float values, or this cast throws.
        val animatedValue = valueAnimator.animatedValue as Float
        // A fraction of 0 gives fromRadius and 1 gives toRadius; from 10 to 40 at 0.5 gives 25.
        val radius = animatedFraction * (toRadius - fromRadius) + fromRadius

        // make alpha decrease nicer (by hand)
        val alpha =
            if (animatedValue < 100) 255 * 0.3f
            else 255 * 0.3f * ((150 - animatedValue) / 50)

        val newRadius = MapManager.metersPerPixel(radius, latLng.latitude, gMap.cameraPosition.zoom)
        // Alpha stays at 76.5 while the animated value is below 100, then falls in a straight line
        // to 0 at 150; at 125 it is 255 * 0.3 * 0.5 = 38.25, which becomes 38 here.
        val fillColor = Color.argb(alpha.toInt(), 204, 204, 204)
        // The first frame adds the circle and stores it under id; later frames change that same
        // circle rather than adding more.
        val circle = viewModel.pulseCircles[id]
        if (circle != null) {
            circle.center = latLng
            circle.radius = newRadius
            circle.fillColor = fillColor
        } else {
            val circleOptions = CircleOptions().center(latLng).radius(newRadius).fillColor(fillColor).strokeWidth(0f)
            viewModel.pulseCircles[id] = gMap.addCircle(circleOptions)
        }
    }
}
