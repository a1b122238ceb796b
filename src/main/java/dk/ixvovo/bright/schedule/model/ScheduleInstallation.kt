/*
 * Bundles an installation's identifiers, location and FlexSchedule list; only name is observable
 * for binding updates.
 */
package dk.ixvovo.bright.schedule.model

import androidx.databinding.ObservableField

data class ScheduleInstallation(
    val installationId: String,
    val name: ObservableField<String>,
    val address: String,
    val city: String,
    val chargeBoxId: String,
    val connectorId: Int,
    val flexSchedule: List<FlexSchedule>
)
