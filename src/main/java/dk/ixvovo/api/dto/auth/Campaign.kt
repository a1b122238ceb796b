/*
 * Campaign record with an id and optional name, description, start and end dates.
 */
package dk.ixvovo.api.dto.auth

import java.util.Date

data class Campaign(
    val id: String,
    val name: String?,
    val description: String?,
    val startData: Date?,
    val endDate: Date?
)
