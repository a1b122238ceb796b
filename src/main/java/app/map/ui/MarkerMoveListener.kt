/*
 * Slides a marker from oldPosition to newPosition as a ValueAnimator runs, setting it each frame
 * to a straight-line blend of the two positions.
 */
package app.map.ui

import android.animation.ValueAnimator
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker

class MarkerMoveListener(
    private val newPosition: LatLng,
    private val oldPosition: LatLng,
    private val marker: Marker
) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        // v weights newPosition: at v = 0.25, between latitudes 10 and 20, the marker sits at
        // latitude 12.5.
        val v = valueAnimator.animatedValue as Float
        val currentPosition = LatLng(
            v * newPosition.latitude + (1 - v) * oldPosition.latitude,
            v * newPosition.longitude + (1 - v) * oldPosition.longitude
        )
        marker.position = currentPosition
    }
}
