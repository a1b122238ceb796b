package util

import android.content.Context
import java.util.Locale

/** The locale the app's texts are shown in (see LocaleUtils.getLocale). */
fun Context.getLocale(): Locale = LocaleUtils.getLocale(this)

/** Same as [getLocale]; kept for callers formatting dates and numbers. */
fun Context.getDefaultLocale(): Locale = LocaleUtils.getLocale(this)

/** Same as [getLocale]. */
fun Context.currentLocale(): Locale = LocaleUtils.getLocale(this)

/** The app language locale, e.g. for picking the terms language or a geocoder. */
val Context.appLocale: Locale
    get() = LocaleUtils.getLocale(this)

/** Function form of [appLocale]. */
fun Context.appLocale(): Locale = LocaleUtils.getLocale(this)

/**
 * The text in the app language (Danish, Swedish, Norwegian or English), falling back to English
 * and then Danish when that translation is missing.
 */
fun dk.ixvovo.bright.core.firebase.model.LocalizedText.localize(context: Context): String? {
    val text = when (context.appLocale().language) {
        "da" -> da
        "sv" -> se
        "nb", "nn", "no" -> no
        else -> en
    }
    return text ?: en ?: da
}
