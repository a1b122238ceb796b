/*
 * Selectable meter list entry that carries its own click callback.
 */
package dk.ixvovo.bright.power.model

import app.di.ValueCallback

data class ElectricMeterSimple(
    val id: String,
    val title: String,
    val isSelected: Boolean,
    val onItemClickListener: ValueCallback,
)
