/*
 * Streams the vehicles/v1 node of the realtime database through VehicleMapFlow into the car
 * selection model. filterNotNull drops snapshots that failed to parse, so the model receives only
 * parsed make maps.
 */
package app.carselect

import app.config.DataEvent
import app.config.SnapshotStream
import com.google.firebase.database.FirebaseDatabase
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filterNotNull

internal class VehicleRepositoryInitializer(private val repository: CarSelectionViewModel) {
  suspend fun initRepo() {
    val ref = FirebaseDatabase.getInstance().getReference("vehicles/v1")
    val snapshots = callbackFlow<DataEvent> { SnapshotStream(ref).invoke(this) }
    val flow = VehicleMapFlow(snapshots)
    flow.filterNotNull().collect(VehicleMapCollector(repository))
  }
}
