/*
 * Parses each event's snapshot into a map of makes and forwards that map to the downstream
 * collector.
 */
package app.carselect

import app.config.DataEvent
import logging.AppLogger
import dk.ixvovo.bright.onboarding.model.DbVehicleMake
import kotlinx.coroutines.flow.FlowCollector

internal class VehicleMapFlowCollector(private val collector: FlowCollector<Map<String, DbVehicleMake>?>) :
    FlowCollector<DataEvent> {
  override suspend fun emit(value: DataEvent) {
    // A parse failure is logged and passed on as null, so a single bad snapshot does not end the
    // collection.
    val vehicleMakes: Map<String, DbVehicleMake>? = try {
      value.snapshot.getValue(VehicleMapTypeToken())
    } catch (e: Exception) {
      AppLogger.d("Exception while parsing Firebase DataSnapshot", e)
      null
    }
    collector.emit(vehicleMakes)
  }
}
