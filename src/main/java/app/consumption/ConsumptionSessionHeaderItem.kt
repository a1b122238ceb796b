/*
 * Header row whose title sits in an ObservableField that bound views observe.
 */
package app.consumption

import androidx.databinding.ObservableField

data class ConsumptionSessionHeaderItem(val title: ObservableField<String>) : DiffableItem
