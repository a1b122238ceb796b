/*
 * Immutable row data for one profile session, where name and idTag may be null.
 */
package dk.ixvovo.bright.profile.model

data class ProfileSessionItem(
    val id: String,
    val name: String?,
    val idTag: String?,
    val iconRes: Int,
    val startTime: Long,
    val isRoaming: Boolean
)
