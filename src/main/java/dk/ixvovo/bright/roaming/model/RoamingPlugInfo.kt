/*
 * Identifies one plug by three separate ids, with a nullable availability flag.
 */
package dk.ixvovo.bright.roaming.model

data class RoamingPlugInfo(
    val id: String,
    val evseId: String,
    val displayId: String,
    val available: Boolean?,
)
