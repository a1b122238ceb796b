/*
 * Describes one vehicle model whose connector support appears twice: as three booleans defaulting
 * to false, and as a DbConnectors whose strings default to "no".
 */
package dk.ixvovo.bright.onboarding.model

data class DbVehicleModel(
    val id: String = "",
    val displayName: String = "",
    val imageUrl: String = "",
    val model: String = "",
    val ccs: Boolean = false,
    val chademo: Boolean = false,
    val iec_type_2: Boolean = false,
    val connectors: DbConnectors = DbConnectors()
)
