package app.carselect

internal class ReceiveAllVehiclesEmitter(private val repository: VehicleRepository) {
  /**
   * Runs on the main thread when called from VehicleMapCollector.
   */
  public suspend fun emit() {
    repository.reloadSubscriptions()
  }
}
