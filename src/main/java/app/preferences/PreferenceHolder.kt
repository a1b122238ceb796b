/*
 * Maps Kotlin delegated properties onto one SharedPreferences file. Each typed Preference subclass
 * supplies a read and a write for its key, and the shared base turns a property get into a read
 * with the default and a property set into a one-key edit. Delegates keep only a key and a default
 * and reach the file through the holder they are called on.
 */
package app.preferences

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Base for settings kept in the private SharedPreferences file `name`; subclasses declare each
 * setting as a delegated property. Writes are applied asynchronously.
 */
open class PreferenceHolder(context: Context, name: String) {

    /**
     * Opened once per holder, and every delegate reads and writes through this field.
     */
    val preferences: SharedPreferences = context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /** Common part of the typed delegates: read with a default, write one key. */
    abstract class Preference<T>(
        protected val key: String,
        protected val defaultValue: T,
    ) : ReadWriteProperty<PreferenceHolder, T> {
        abstract fun SharedPreferences.read(): T
        abstract fun SharedPreferences.Editor.write(value: T)

        override fun getValue(thisRef: PreferenceHolder, property: KProperty<*>): T =
            thisRef.preferences.read()

        override fun setValue(thisRef: PreferenceHolder, property: KProperty<*>, value: T) {
            // Each set opens its own editor and applies it. Apply returns before the disk write,
            // while later reads through the same SharedPreferences already see the new value.
            thisRef.preferences.edit().apply { write(value) }.apply()
        }
    }

    class StringPreference(key: String, defaultValue: String) : Preference<String>(key, defaultValue) {
        /**
         * getString is typed as nullable, so the default stands in again if it returns null.
         */
        override fun SharedPreferences.read(): String = getString(key, defaultValue) ?: defaultValue
        override fun SharedPreferences.Editor.write(value: String) { putString(key, value) }
    }

    class BooleanPreference(key: String, defaultValue: Boolean) : Preference<Boolean>(key, defaultValue) {
        override fun SharedPreferences.read(): Boolean = getBoolean(key, defaultValue)
        override fun SharedPreferences.Editor.write(value: Boolean) { putBoolean(key, value) }
    }

    class IntPreference(key: String, defaultValue: Int) : Preference<Int>(key, defaultValue) {
        override fun SharedPreferences.read(): Int = getInt(key, defaultValue)
        override fun SharedPreferences.Editor.write(value: Int) { putInt(key, value) }
    }

    class LongPreference(key: String, defaultValue: Long) : Preference<Long>(key, defaultValue) {
        override fun SharedPreferences.read(): Long = getLong(key, defaultValue)
        override fun SharedPreferences.Editor.write(value: Long) { putLong(key, value) }
    }

    /** A nullable String (typically JSON); writing null removes the key. */
    class PreferenceWriter(key: String) : Preference<String?>(key, null) {
        override fun SharedPreferences.read(): String? = getString(key, null)
        override fun SharedPreferences.Editor.write(value: String?) {
            // Removing the key, rather than storing a value, makes a later read fall back to the
            // null default.
            if (value == null) remove(key) else putString(key, value)
        }
    }
}
