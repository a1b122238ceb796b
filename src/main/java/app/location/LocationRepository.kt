package app.location

import android.content.Context
import android.hardware.SensorManager
import android.location.Geocoder
import android.os.HandlerThread
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.fragment.app.FragmentActivity
import app.di.MainScope
import util.appLocale
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn

/** A class which collects all the location services related objects */
class LocationRepository(appScope: MainScope, context: Context) {
    /**
     * This must be set before checkLocationSettings hits a resolvable failure, otherwise access
     * throws.
     */
    lateinit var permissionLauncher: ActivityResultLauncher<IntentSenderRequest>
    // A separate looper for calling gms builders with (in order to ensure the result is called
    // outside of the context of the ui thread). Do not quit this looper...
    val looper = HandlerThread("").apply { start() }.looper

    private val sensorManager = context.getSystemService(Context.SENSOR_SERVICE) as SensorManager

    @Suppress("DEPRECATION")
    val locationRequest = LocationRequest.create().apply {
        priority = LocationRequest.PRIORITY_HIGH_ACCURACY
        // Updates come every 2 s, never faster than 1 s, and only after moving 3 m.
        interval = TimeUnit.SECONDS.toMillis(2)
        fastestInterval = TimeUnit.SECONDS.toMillis(1)
        maxWaitTime = TimeUnit.MILLISECONDS.toMillis(500)
        smallestDisplacement = 3F
    }
    fun checkLocationSettings(activity: FragmentActivity) {
        val task = LocationServices.getSettingsClient(activity).checkLocationSettings(
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest).build()
        )
        // Ask the user to enable location when the settings can be resolved
        task.addOnFailureListener { exception ->
            if (exception is ResolvableApiException) {
                permissionLauncher.launch(IntentSenderRequest.Builder(exception.resolution).build())
            }
        }
    }

    /**
     * The locale is fixed when the repository is built.
     */
    val geocoder = Geocoder(context, context.appLocale())
    private val fusedClient: FusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(context)
    /**
     * locationFlow reads locationRequest and looper from this, so those must stay declared above
     * it. Eagerly starts location, sensor and receiver work at construction and keeps it running
     * for appScope's lifetime. Location stays null until the first fix, and bearing stays 0 until
     * both sensors report.
     */
    val locationFlow = locationFlow(fusedClient, this).stateIn(
        appScope, SharingStarted.Eagerly, null
    )
    val bearingFlow = bearingFlow(sensorManager).stateIn(
        appScope, SharingStarted.Eagerly, 0f
    )
    val locationEnabledFlow = locationEnabledFlow(context).stateIn(
        appScope, SharingStarted.Eagerly, true
    )
}
