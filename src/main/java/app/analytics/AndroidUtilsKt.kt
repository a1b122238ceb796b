/*
 * Small Android helpers used across screens. They read system settings (animator scale, location),
 * forward tab selections to a lambda, convert dp to pixels, round doubles to two decimals, update
 * margins and reset a view through ActionSheetHost.ViewState. The functions share no state and
 * need no call order, except that the call-form dpToPx delegates to the Float extension.
 */
@file:JvmName("AndroidUtilsKt")

package app.analytics

import android.content.Context
import android.location.LocationManager
import android.os.Build
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import com.google.android.material.tabs.TabLayout
import sheet.ActionSheetHost
import kotlin.math.pow
import kotlin.math.roundToInt

fun isAnimationEnabled(context: Context): Boolean {
    @Suppress("DEPRECATION")
    val scale = Settings.Global.getFloat(
        context.contentResolver,
        Settings.Global.ANIMATOR_DURATION_SCALE, 1.0f
    )
    // A scale of 0 turns animator animations off. When the setting is absent, the 1.0 default
    // counts as enabled.
    return scale > 0.0f
}

fun Context.isLocationEnabled(): Boolean {
    // LocationManager.isLocationEnabled exists only from API 28. Older devices read the
    // LOCATION_MODE setting instead, where any mode other than OFF counts as enabled and a missing
    // value counts as OFF.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        val locationManager = getSystemService(Context.LOCATION_SERVICE) as LocationManager?
        locationManager?.isLocationEnabled ?: false
    } else {
        Settings.Secure.getInt(
            contentResolver,
            Settings.Secure.LOCATION_MODE,
            Settings.Secure.LOCATION_MODE_OFF
        ) != Settings.Secure.LOCATION_MODE_OFF
    }
}

fun TabLayout.addOnTabSelectedCallback(callback: (TabLayout.Tab) -> Unit) {
    addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
        // Reselecting the current tab does not call the callback.
        override fun onTabReselected(tab: TabLayout.Tab?) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {}

        override fun onTabSelected(tab: TabLayout.Tab) {
            callback(tab)
        }
    })
}

fun View.resetViewState() {
    val viewState = ActionSheetHost.ViewState()
    viewState.callback = null
    viewState.reset(this)
}
fun Double.roundTo2Decimals(): Double {
    val multiplier = 10.0.pow(2)
    // Math.round semantics apply, so for example 1.236 becomes 123.6, then 124, then 1.24.
    return (this * multiplier).roundToInt() / multiplier
}

/** The same conversion in call form, as the graph views use it: dpToPx(3f, context). */
@JvmName("dpToPxOf")
fun dpToPx(value: Float, context: Context): Float = value.dpToPx(context)

/**
 * Multiplies by the display density, so 3 dp at density 2.0 gives 6 px.
 */
fun Float.dpToPx(context: Context): Float {
    return TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this,
        context.resources.displayMetrics
    )
}

/**
 * Each default reads the current margin, so callers pass only the sides they change. Without
 * MarginLayoutParams the call does nothing.
 */
fun View.updateMargins(
    left: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0,
    top: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0,
    right: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0,
    bottom: Int = (layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0
) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.setMargins(left, top, right, bottom)
}
