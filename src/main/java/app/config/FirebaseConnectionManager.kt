/*
 * Turns each value at the connected path into a Boolean stored in connectionState, and logs every
 * accepted value. Readers watch the read-only connectionFlow. The collecting job is handed to
 * appForegroundScope in init.
 */
package app.config

import dk.ixvovo.bright.AppForegroundScope
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.retry
import logging.AppLogger

/**
 * FirebaseConnectionManager monitors the real-time connection state
 * to Firebase Realtime Database.
 *
 * It listens to the special `.info/connected` path and updates a
 * StateFlow<Boolean> indicating current connectivity.
 */
class FirebaseConnectionManager(appForegroundScope: AppForegroundScope) {

    // Reference to the Firebase special path that indicates connection status
    val connectedRef: DatabaseReference = FirebaseDatabase.getInstance().getReference(".info/connected")

    /**
     * Starts as true, so readers see "connected" until the first snapshot says otherwise.
     */
    val connectionState = MutableStateFlow(true)
    val connectionFlow= connectionState.asStateFlow()

    init {
        appForegroundScope.enqueue {
            // retry() with no arguments subscribes again after any failure, including a database
            // error that closes the producer, with no limit on attempts.
            callbackFlow<DataEvent> { SnapshotStream(connectedRef).invoke(this) }
                .retry()
                .map{
                    try {
                        // A missing value gives null; a parse failure is logged and also becomes
                        // null, and filterNotNull drops both.
                        it.snapshot.getValue(object : GenericTypeIndicator<Boolean>() {})
                    }catch (e: Exception){
                        AppLogger.d("Exception while parsing Firebase DataSnapshot", e)
                        null
                    }
                }
                .conflate()
                .filterNotNull()
                .collect {
                    // Because of conflate, a slow collector skips older values and stores only the
                    // newest one.
                    connectionState.value=it
                    if(it) AppLogger.log("Firebase connected")
                    else AppLogger.log("Firebase NOT connected")
                }
        }
    }
}
