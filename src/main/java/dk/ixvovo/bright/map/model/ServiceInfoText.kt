/*
 * Holds two strings for a notice: its info text and warning text.
 */
package dk.ixvovo.bright.map.model

data class ServiceInfoText(
    val infoText: String,
    val warningText: String
)
