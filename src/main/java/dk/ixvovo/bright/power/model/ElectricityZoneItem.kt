/*
 * Diffable list row for a zone, with a mutable selection flag.
 */
package dk.ixvovo.bright.power.model

import app.consumption.DiffableItem

data class ElectricityZoneItem(
    val id: ElectricityZone,
    val name: String,
    var isSelected: Boolean = false,
) : DiffableItem
