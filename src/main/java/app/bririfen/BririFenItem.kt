/*
 * Row model for a list item that carries its own click callback.
 */
package app.bririfen

import app.consumption.DiffableItem

data class BririFenItem(
    val id: String,
    val type: String,
    val address: String,
    val onClick: (String) -> Unit
) : DiffableItem
