package ui.featureflags

import android.content.SharedPreferences
import featureflags.FeatureFlag
import featureflags.FlagResolver

/**
 * Answers flags from the overrides stored in [sharedPreferences] under each item's key; a flag with
 * no stored override (or not in [items]) gets no opinion, so the manager falls back further.
 */
internal class FeatureFlagResolver(
    private val sharedPreferences: SharedPreferences,
    private val items: List<FeatureFlagItem>,
) : FlagResolver {

    override fun resolve(flag: FeatureFlag): Boolean? {
        val key = items.firstOrNull { it.flag === flag }?.key ?: return null
        return if (sharedPreferences.contains(key)) sharedPreferences.getBoolean(key, flag.defaultValue) else null
    }

    fun setOverride(key: String, value: Boolean) {
        sharedPreferences.edit().putBoolean(key, value).apply()
    }

    fun resetOverride(key: String) {
        sharedPreferences.edit().remove(key).apply()
    }

    fun resetAll() {
        sharedPreferences.edit().apply { items.forEach { remove(it.key) } }.apply()
    }
}
