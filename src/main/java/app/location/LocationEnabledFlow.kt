/*
 * Streams whether device location is turned on: the current value first, then one value per
 * location-mode broadcast, until the collector cancels and the receiver is unregistered.
 */
package app.location

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.LocationManager
import android.os.Build
import app.analytics.isLocationEnabled
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun locationEnabledFlow(context: Context) = callbackFlow<Boolean> {
    // Emitting first means collectors see a value before any broadcast arrives.
    trySend(context.isLocationEnabled())
    val receiver = object : BroadcastReceiver() {
        override fun onReceive(c: Context?, i: Intent?) {
            if (i?.action == LocationManager.MODE_CHANGED_ACTION) {
                val enabled = when {
                    // From Android R the broadcast carries the new state; earlier versions query
                    // the context again instead.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> i.getBooleanExtra(LocationManager.EXTRA_LOCATION_ENABLED, false)
                    else -> context.isLocationEnabled()
                }
                trySend(enabled)
            }
        }
    }
    context.registerReceiver(receiver, IntentFilter(LocationManager.MODE_CHANGED_ACTION))
    awaitClose { context.unregisterReceiver(receiver) }
}
