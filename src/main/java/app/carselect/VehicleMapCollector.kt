/*
 * Takes each parsed map of vehicle makes and stores a rebuilt copy of every make in the car
 * selection model. It then posts that cars and vehicles are loaded and reloads subscriptions on
 * the main thread.
 */
package app.carselect

import dk.ixvovo.bright.onboarding.model.DbVehicleMake
import dk.ixvovo.bright.onboarding.model.DbVehicleModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class VehicleMapCollector(private val repository: CarSelectionViewModel) :
    FlowCollector<Map<String, DbVehicleMake>> {
  override suspend fun emit(value: Map<String, DbVehicleMake>) {
    for (make in value.values) {
      val models: MutableMap<String, DbVehicleModel> = HashMap()
      // Re-keys the models by their model field, so when two models share that value only the
      // later one kept.
      for ((_, v) in make.models) models[v.model] = v
      repository.vehicleMakes
          .put(make.make,
              DbVehicleMake(make.id, make.displayName, make.logoUrl,
                  make.make, models))
    }
    repository.hasCars.postValue(true)
    repository.carDataRepository.vehiclesLoaded.postValue(true)
    withContext(Dispatchers.Main) { ReceiveAllVehiclesEmitter(repository).emit() }
  }
}
