/*
 * Menu item holding the selected time period tab as an observable.
 */
package app.consumption

import androidx.databinding.ObservableField
import dk.ixvovo.bright.consumption.model.TimePeriod

data class ConsumptionTimePeriodMenuItem(
    val tabSelected: ObservableField<TimePeriod>
): DiffableItem
