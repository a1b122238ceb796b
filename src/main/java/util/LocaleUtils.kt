package util

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.View
import android.view.Window
import androidx.appcompat.app.AppCompatDelegate
import androidx.arch.core.util.Function
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToDownIgnoreConsumed
import androidx.compose.ui.input.pointer.positionChange
import androidx.compose.ui.input.pointer.positionChangeIgnoreConsumed
import androidx.core.content.ContextCompat
import androidx.core.os.ConfigurationCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.map
import com.google.android.gms.maps.model.LatLng
import androidx.core.os.bundleOf
import com.google.firebase.analytics.FirebaseAnalytics
import dk.ixvovo.app.R
import dk.ixvovo.bright.map.model.CHARGING_IN_PROGRESS
import dk.ixvovo.bright.map.model.CLEVER_AVAILABLE
import dk.ixvovo.bright.map.model.CLEVER_UNAVAILABLE
import dk.ixvovo.bright.map.model.OUT_OF_ORDER
import dk.ixvovo.bright.map.model.ROAMING
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.Executor
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.ceil
import kotlin.math.cos
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/**
 * Grab-bag of app helpers: locale, formatting, chart axis maths, map geometry (spherical earth),
 * permissions, screen tracking, system bars and LiveData.
 */
object LocaleUtils {

    private const val EARTH_RADIUS_M = 6371009.0
    private const val LOCATION_PERMISSION_REQUEST = 1

    // ---- locale ----------------------------------------------------------------------------

    /**
     * The app language: the per-app language set through AppCompat if any, otherwise the first
     * locale of the context's configuration, otherwise the JVM default.
     */
    @JvmStatic
    fun getLocale(context: Context): Locale =
        AppCompatDelegate.getApplicationLocales()[0]
            ?: ConfigurationCompat.getLocales(context.resources.configuration)[0]
            ?: Locale.getDefault()

    @JvmStatic
    fun currentLocale(context: Context): Locale = getLocale(context)

    /**
     * Makes the fragment's resources use the app language; a no-op when they already do or the
     * fragment is detached.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun applyLocale(fragment: Fragment) {
        val context = fragment.context ?: return
        val locale = getLocale(context)
        val resources = context.resources
        if (ConfigurationCompat.getLocales(resources.configuration)[0] == locale) return
        val config = Configuration(resources.configuration)
        config.setLocale(locale)
        resources.updateConfiguration(config, resources.displayMetrics)
    }

    // ---- formatting --------------------------------------------------------------------------

    /** Time elapsed since [startMillis] as H:MM:SS (never negative). */
    @JvmStatic
    fun formatDuration(startMillis: Long): String {
        val seconds = ((System.currentTimeMillis() - startMillis) / 1000).coerceAtLeast(0)
        return String.format(Locale.ROOT, "%d:%02d:%02d", seconds / 3600, (seconds / 60) % 60, seconds % 60)
    }

    /** Time elapsed since [timestamp] (ms) as HH:MM. */
    @JvmStatic
    fun formatTimestamp(timestamp: Long): String {
        val minutes = ((System.currentTimeMillis() - timestamp) / 60_000).coerceAtLeast(0)
        return String.format(Locale.ROOT, "%02d:%02d", minutes / 60, minutes % 60)
    }

    /**
     * Formats a "HH:mm" departure time in the device's 12/24-hour style. Unparseable input is
     * returned unchanged.
     */
    @JvmStatic
    fun formatDepartureTime(context: Context, time: String): String {
        val parsed: Date = try {
            SimpleDateFormat("HH:mm", Locale.ROOT).parse(time)
        } catch (e: java.text.ParseException) {
            null
        } ?: return time
        val pattern = if (DateFormat.is24HourFormat(context)) "HH:mm" else "h:mm a"
        return SimpleDateFormat(pattern, getLocale(context)).format(parsed)
    }

    // ---- map markers ---------------------------------------------------------------------------

    /**
     * Marker drawable for a set of poiType flags, checked in order charging, roaming, available,
     * out of order, unavailable. [hotzone] picks the hot-zone variants where one exists. Null
     * when no availability flag is set.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun poiIconResource(poiType: Int, hotzone: Boolean, selected: Boolean): Int? = when {
        poiType and CHARGING_IN_PROGRESS != 0 -> R.drawable.ic_chargepoint_charging_in_progress_hotzone
        poiType and ROAMING != 0 -> R.drawable.ic_charge_point_roaming_40
        poiType and CLEVER_AVAILABLE != 0 -> R.drawable.ic_charge_point_available_40
        poiType and OUT_OF_ORDER != 0 -> R.drawable.ic_charge_point_out_of_service_40
        poiType and CLEVER_UNAVAILABLE != 0 ->
            if (hotzone) R.drawable.ic_chargepoint_unavailable_clever_hotzone else R.drawable.ic_charge_point_unavailable_40
        else -> null
    }

    /** Dims a connector icon while no connector display id is known. */
    @JvmStatic
    fun setDisplayId(view: View, displayId: String?) {
        view.alpha = if (displayId.isNullOrBlank()) 0.3f else 1f
    }

    // ---- chart axes ----------------------------------------------------------------------------

    /** Smallest "nice" step (1, 2, 2.5 or 5 times a power of ten) that is at least [raw]. */
    private fun niceStep(raw: Double): Double {
        if (raw <= 0.0) return 1.0
        val magnitude = 10.0.pow(floor(log10(raw)))
        val fraction = raw / magnitude
        val nice = when {
            fraction <= 1.0 -> 1.0
            fraction <= 2.0 -> 2.0
            fraction <= 2.5 -> 2.5
            fraction <= 5.0 -> 5.0
            else -> 10.0
        }
        return nice * magnitude
    }

    /**
     * Axis maximum for [values] divided into [divisions] equal nice steps; with [headroom] one
     * more step is added when the maximum lands exactly on the top line. 0 for no positive value.
     */
    @JvmStatic
    fun findMaxValueRound(divisions: Int, values: List<Double?>, headroom: Boolean): Double {
        val max = values.filterNotNull().maxOrNull() ?: return 0.0
        if (max <= 0.0) return 0.0
        val step = niceStep(max / divisions)
        var top = ceil(max / step) * step
        if (headroom && top == max) top += step
        return top
    }

    /** Integer form of [findMaxValueRound]: steps are whole numbers. */
    @JvmStatic
    fun calculateAxisMax(divisions: Int, values: List<Double>, headroom: Boolean): Int {
        val max = values.maxOrNull() ?: return 0
        if (max <= 0.0) return 0
        val step = ceil(niceStep(max / divisions)).coerceAtLeast(1.0)
        var top = ceil(max / step) * step
        if (headroom && top == max) top += step
        return top.toInt()
    }

    /**
     * Index in [values] of the element at position [rank] (1-based) when sorted ascending
     * ([ascending]) or descending; ties keep list order. -1 when there are fewer values.
     */
    @JvmStatic
    fun indexOfRank(rank: Int, values: List<Double?>, ascending: Boolean): Int {
        val indexed = values.withIndex().filter { it.value != null }
        if (rank < 1 || rank > indexed.size) return -1
        val sorted = if (ascending) indexed.sortedBy { it.value!! } else indexed.sortedByDescending { it.value!! }
        return sorted[rank - 1].index
    }

    /**
     * Point on the straight segment [start]..[end] (time, value) where the value equals
     * [value]; the end point when the segment is flat.
     */
    @JvmStatic
    fun interpolate(start: Pair<Date, Double>, end: Pair<Date, Double>, value: Double): Pair<Date, Double> {
        val dv = end.second - start.second
        if (dv == 0.0) return end
        val fraction = ((value - start.second) / dv).coerceIn(0.0, 1.0)
        val t = start.first.time + ((end.first.time - start.first.time) * fraction).toLong()
        return Pair(Date(t), value)
    }

    // ---- map geometry (spherical earth) --------------------------------------------------------

    /** Great-circle distance in metres. */
    @JvmStatic
    fun distanceBetween(from: LatLng, to: LatLng): Double = computeDistanceBetween(from, to)

    /** Great-circle distance in metres. */
    @JvmStatic
    fun computeDistanceBetween(from: LatLng, to: LatLng): Double = computeAngleBetween(from, to) * EARTH_RADIUS_M

    /** Central angle between two points, in radians (haversine). */
    @JvmStatic
    fun computeAngleBetween(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLat = lat2 - lat1
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val h = sin(dLat / 2).pow(2) + cos(lat1) * cos(lat2) * sin(dLng / 2).pow(2)
        return 2 * asin(sqrt(h.coerceIn(0.0, 1.0)))
    }

    /** Initial bearing from [from] to [to] in degrees, in [-180, 180). */
    @JvmStatic
    fun computeHeading(from: LatLng, to: LatLng): Double {
        val lat1 = Math.toRadians(from.latitude)
        val lat2 = Math.toRadians(to.latitude)
        val dLng = Math.toRadians(to.longitude - from.longitude)
        val heading = Math.toDegrees(
            atan2(sin(dLng) * cos(lat2), cos(lat1) * sin(lat2) - sin(lat1) * cos(lat2) * cos(dLng))
        )
        return ((heading + 180.0) % 360.0 + 360.0) % 360.0 - 180.0
    }

    /** Point [distance] metres from [from] along [heading] degrees. */
    @JvmStatic
    fun computeOffset(from: LatLng, distance: Double, heading: Double): LatLng {
        val d = distance / EARTH_RADIUS_M
        val h = Math.toRadians(heading)
        val lat1 = Math.toRadians(from.latitude)
        val lng1 = Math.toRadians(from.longitude)
        val lat2 = asin(sin(lat1) * cos(d) + cos(lat1) * sin(d) * cos(h))
        val lng2 = lng1 + atan2(sin(h) * sin(d) * cos(lat1), cos(d) - sin(lat1) * sin(lat2))
        return LatLng(Math.toDegrees(lat2), Math.toDegrees(lng2))
    }

    /** Once the map has loaded for the first time, the map screen asks for location access. */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun onFirstMapLoad(fragment: Fragment) {
        fragment.requestPermissions(
            arrayOf("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"),
            LOCATION_PERMISSION_REQUEST
        )
    }

    // ---- permissions ---------------------------------------------------------------------------

    @JvmStatic
    fun isPermissionGranted(context: Context, permission: String): Boolean =
        ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED

    /** False while the fragment is detached. */
    @JvmStatic
    fun hasPermission(fragment: Fragment, permission: String): Boolean =
        fragment.context?.let { isPermissionGranted(it, permission) } ?: false

    // ---- screen tracking -----------------------------------------------------------------------

    /** Logs a screen_view for the fragment, named after its class; skipped while detached. */
    @JvmStatic
    fun trackScreen(fragment: Fragment) {
        val context = fragment.context ?: return
        val screen = fragment.javaClass.simpleName
        FirebaseAnalytics.getInstance(context).logEvent("screen_view", bundleOf("screen_name" to screen))
    }

    @JvmStatic
    fun onFragmentResumed(fragment: Fragment) = trackScreen(fragment)

    @JvmStatic
    fun initialize(fragment: Fragment) = trackScreen(fragment)

    // ---- system bars ---------------------------------------------------------------------------

    /** Dark status/navigation bar icons (light bars) when [light] is true. */
    @JvmStatic
    fun setLightStatusBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightStatusBars = light
    }

    @JvmStatic
    fun setLightNavigationBar(window: Window, light: Boolean) {
        WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars = light
    }

    /** The terms page is white: both bars get dark icons. */
    @JvmStatic
    fun applyTermsSystemBars(fragment: Fragment) {
        val window = fragment.activity?.window ?: return
        setLightStatusBar(window, true)
        setLightNavigationBar(window, true)
    }

    // ---- LiveData / threading ------------------------------------------------------------------

    /** A MediatorLiveData that mirrors [source]. */
    @JvmStatic
    fun <T> toMediatorLiveData(source: LiveData<T>): LiveData<T> =
        MediatorLiveData<T>().apply { addSource(source) { value = it } }

    @JvmStatic
    fun <X, Y> mapLiveData(source: LiveData<X>, mapper: Function<X, Y>): LiveData<Y> =
        source.map { mapper.apply(it) }

    private val mainHandler by lazy { Handler(Looper.getMainLooper()) }

    /** Runs tasks on the main thread. */
    @JvmStatic
    fun mainThreadExecutor(): Executor = Executor { mainHandler.post(it) }

    // ---- pointer input -------------------------------------------------------------------------

    @JvmStatic
    fun changedToDownIgnoreConsumed(change: PointerInputChange): Boolean = change.changedToDownIgnoreConsumed()

    @JvmStatic
    fun positionChange(change: PointerInputChange, ignoreConsumed: Boolean): Offset =
        if (ignoreConsumed) change.positionChangeIgnoreConsumed() else change.positionChange()
}
