/*
 * Turns a flow of database events into a flow of make maps, emitting null for each event whose
 * snapshot cannot be parsed.
 */
package app.carselect

import dk.ixvovo.bright.onboarding.model.DbVehicleMake
import app.config.DataEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleMapFlow(private val source: Flow<DataEvent>) :
    Flow<Map<String, DbVehicleMake>?> {
  override suspend fun collect(collector: FlowCollector<Map<String, DbVehicleMake>?>) {
    val inner = VehicleMapFlowCollector(collector)
    source.collect(inner)
  }
}
