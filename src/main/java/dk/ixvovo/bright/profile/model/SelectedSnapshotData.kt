/*
 * Holds a selected id together with a scroll flag that defaults to true.
 */
package dk.ixvovo.bright.profile.model

data class SelectedSnapshotData(
    val id: String = "",
    val scroll: Boolean = true
)
