package preferences

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base for stores whose values live in one SharedPreferences (possibly an encrypting one);
 * subclasses declare their values as delegated properties.
 */
open class PreferenceStore(val preferences: SharedPreferences) {

    /** A String value under key; null removes it. */
    class StringPreference(
        private val key: String,
        private val defaultValue: String?,
    ) : ReadWriteProperty<PreferenceStore, String?> {
        override fun getValue(thisRef: PreferenceStore, property: KProperty<*>): String? =
            thisRef.preferences.getString(key, defaultValue)

        override fun setValue(thisRef: PreferenceStore, property: KProperty<*>, value: String?) {
            thisRef.preferences.edit().apply {
                if (value == null) remove(key) else putString(key, value)
            }.apply()
        }
    }
}
