package util

import androidx.fragment.app.Fragment

/**
 * Fragment lifecycle helpers: configuration-change checks and screen_view logging (see
 * [LocaleUtils.trackScreen]).
 */

/** True while the host activity is being recreated for a configuration change. */
fun Fragment.isChangingConfigurations(): Boolean = activity?.isChangingConfigurations == true

fun Fragment.isActivityChangingConfigurations(): Boolean = isChangingConfigurations()

/** Logs a screen_view named after the fragment's class. */
fun Fragment.trackScreen() = LocaleUtils.trackScreen(this)

fun Fragment.onFragmentResumed() = trackScreen()

fun Fragment.registerScreen() = trackScreen()

fun Fragment.logScreenView() = trackScreen()

fun setAnalyticsScreenName(fragment: Fragment) = fragment.trackScreen()
