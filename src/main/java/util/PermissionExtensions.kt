package util

import android.content.Context
import androidx.fragment.app.Fragment

/** Runtime permission checks (see [LocaleUtils.isPermissionGranted]). */

fun Context.hasPermission(permission: String): Boolean = LocaleUtils.isPermissionGranted(this, permission)

/** False while the fragment is detached. */
fun Fragment.hasPermission(permission: String): Boolean = LocaleUtils.hasPermission(this, permission)

fun Fragment.isPermissionGranted(permission: String): Boolean = hasPermission(permission)
