/*
 * Holds display text for one point; every field except roamingOperator may be null.
 */
package dk.ixvovo.bright.map.model

data class PoiDetails(
    val id: String? = null,
    val name: String? = null,
    val address: String? = null,
    val workingHours: String? = null,
    val description: String? = null,
    val imageUrl: String? = null,
    val roamingOperator: String = ""
)
