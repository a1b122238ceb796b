package app.map.ui

import androidx.constraintlayout.motion.widget.MotionLayout
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.MapFragment

/**
 * Action that moves the map's motion layout to the poi_details state.
 */
class PoiDetailsLayoutAction(val fragment: MapFragment) : (Int) -> Unit {
    /**
     * The argument is ignored, and nothing happens while the fragment has no motion layout.
     */
    override fun invoke(value: Int) {
        val layout: MotionLayout? = fragment.motionLayout
        layout?.transitionToState(R.id.poi_details)
    }
}
