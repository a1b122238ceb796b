package app.map.ui

import android.animation.ValueAnimator
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import dk.ixvovo.app.R

/* Animation listener. Mutates the circle (animated) for the given id depending on the value
 * in the animator, adding the circle to the map when it does not exist yet. */

class PoiMarkerAnimationListener(
    private val gMap: GoogleMap,
    private val viewModel: MapManager,
    private val latLng: LatLng,
    private val id: String
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val animatedValue = valueAnimator.animatedValue as Float
        // The animated value is passed with the latitude and current zoom to metersPerPixel, so
        // the radius follows the zoom level.
        val newRadius = MapManager.metersPerPixel(
            animatedValue, latLng.latitude,
            gMap.cameraPosition.zoom
        )
        // The first frame adds the circle and stores it under id; later frames reuse it, so each
        // id has one circle.
        val circle = viewModel.fadeCircles[id]
        if (circle != null) {
            circle.center = latLng
            circle.radius = newRadius
        } else {
            val color = viewModel.context.getColor(R.color.colorPrimary)
            val circleOptions = CircleOptions().center(latLng).radius(newRadius).fillColor(color).strokeWidth(0f)
            viewModel.fadeCircles[id] = gMap.addCircle(circleOptions)
        }
    }
}
