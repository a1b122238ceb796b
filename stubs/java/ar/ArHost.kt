// Stand-in for the AR car module the app hands a car to (an AR runtime, which can't be had here): it
// keeps what the app opens it with, the car and the app's texts as JSON, and shows nothing.
package ar

import android.app.Activity

object ArHost {

    /** The extras of the last opening: the car id and the localisation JSON, by their keys. */
    @Volatile var lastOpened: Map<String, String>? = null
        private set

    /** Opens the AR view over [activity] for the car and texts in [extras]. */
    @JvmStatic
    fun open(activity: Activity, extras: Map<String, String>) {
        lastOpened = extras.toMap()
    }
}
