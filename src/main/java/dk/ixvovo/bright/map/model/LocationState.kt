/*
 * Enumerates the three states a location can have.
 */
package dk.ixvovo.bright.map.model

enum class LocationState {
    Active,
    Planned,
    Removed
}
