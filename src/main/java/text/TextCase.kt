package text

import java.util.Locale

/** The string with its first character in title case for [locale] ("mandag" -> "Mandag"). */
fun String.capitalizeFirstLetter(locale: Locale): String =
    replaceFirstChar { if (it.isLowerCase()) it.titlecase(locale) else it.toString() }
