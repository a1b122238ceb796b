/*
 * Every field has a default so Firebase can build it, and quality is left out of Firebase database
 * mapping.
 */
package dk.ixvovo.bright.core.firebase.model

import com.google.firebase.database.Exclude

data class Coordinates(
    val lat: Double = 0.0,
    val lng: Double = 0.0,
    @field:Exclude
    val quality: String = ""
)
