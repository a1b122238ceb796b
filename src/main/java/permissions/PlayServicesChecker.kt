package permissions

import android.content.Context
import com.google.android.gms.common.ConnectionResult
import com.google.android.gms.common.GoogleApiAvailability

/** Tells whether the Play services app the map needs is installed and usable. */
class PlayServicesChecker {
    fun status(context: Context): Int = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context)

    fun isAvailable(context: Context): Boolean = status(context) == ConnectionResult.SUCCESS
}
