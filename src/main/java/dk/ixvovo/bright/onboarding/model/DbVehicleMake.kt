/*
 * Describes a vehicle make and holds its DbVehicleModel entries in a map keyed by string; every
 * field has a default.
 */
package dk.ixvovo.bright.onboarding.model

data class DbVehicleMake(
    val id: String = "",
    val displayName: String= "",
    val logoUrl: String= "",
    val make: String= "",
    val models: Map<String, DbVehicleModel> = emptyMap()
)
