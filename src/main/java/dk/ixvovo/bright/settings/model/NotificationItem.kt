/*
 * Holds a notification's id, name, description and its active value.
 */
package dk.ixvovo.bright.settings.model

import androidx.databinding.l_2

data class NotificationItem(
    val id: Int,
    val name: String,
    val description: String,
    val active: l_2
)
