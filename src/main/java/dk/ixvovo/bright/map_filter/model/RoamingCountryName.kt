package dk.ixvovo.bright.map_filter.model

import android.content.Context
import util.LocaleUtils

data class RoamingCountryName(
        val da: String = "",
        val en: String = ""
) {

    /**
     * Get name of the country in current locale language
     * In case the language code is not supported, the English name will be returned
     *
     * @param context Context of caller
     *
     * @return current locale country name
     */
    fun localizedName(context: Context): String {
        // Only the language part is compared, so any Danish regional locale gets da; every other
        // language falls back to en.
        return when (LocaleUtils.getLocale(context).language) {
            "da" -> da
            "en" -> en
            else -> en
        }
    }
}
