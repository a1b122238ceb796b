/*
 * Holds a numeric amount paired with an optional, nullable unit label.
 */
package dk.ixvovo.api.dto.common

data class CleverValue(
    val amount: Double,
    val unit: String?
)
