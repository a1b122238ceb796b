package extensions

import android.graphics.Color
import android.view.Window
import androidx.core.content.ContextCompat
import dk.ixvovo.app.R
import util.LocaleUtils

/**
 * Status and navigation bar appearance. A "light" bar has dark icons, for light screens.
 */

fun Window.setLightStatusBar(light: Boolean) = LocaleUtils.setLightStatusBar(this, light)

fun Window.setLightNavigationBar(light: Boolean) = LocaleUtils.setLightNavigationBar(this, light)

fun Window.setStatusBarLight(light: Boolean) = setLightStatusBar(light)

fun Window.setNavigationBarLight(light: Boolean) = setLightNavigationBar(light)

fun Window.lightStatus(light: Boolean) = setLightStatusBar(light)

/** Colours the status bar with the accent colour, or makes it transparent again. */
fun Window.statusBarAccentColor(accent: Boolean) {
    @Suppress("DEPRECATION")
    statusBarColor = if (accent) ContextCompat.getColor(context, R.color.colorAccent) else Color.TRANSPARENT
}
