/*
 * Wraps a single suspending call that reloads the car selection model's subscriptions.
 */
package app.carselect

internal class ReceiveAllVehiclesEmitter(private val repository: CarSelectionViewModel) {
  public suspend fun emit() {
    repository.reloadSubscriptions()
  }
}
