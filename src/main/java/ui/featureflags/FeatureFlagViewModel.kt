/*
 * Keeps the override screen's flags as an immutable state that is replaced whole on each change.
 * Each write goes first to the resolver's preferences, then to the in-memory copy. Items are
 * matched by key, so a key missing from the list changes the stored overrides but leaves the state
 * untouched. The factory builds the view model from the resolver and starting list it was given.
 */
package ui.featureflags

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** What the flag screen shows: the flags, and whether any is overridden (then "reset all" shows). */
internal data class FeatureFlagState(
    val items: List<FeatureFlagItem>,
) {
    val anyTampered: Boolean get() = items.any { it.wasTampered }
}

/** Holds the flag list of the override screen and writes overrides through the resolver. */
internal class FeatureFlagViewModel(
    private val featureFlagResolver: FeatureFlagResolver,
    flags: List<FeatureFlagItem>,
) : ViewModel() {

    private val mutableState = MutableStateFlow(FeatureFlagState(flags))
    val state: StateFlow<FeatureFlagState> = mutableState.asStateFlow()

    fun toggleFeatureFlag(key: String, value: Boolean) {
        featureFlagResolver.setOverride(key, value)
        // wasTampered holds only when the new value differs from the original, so toggling back
        // clears the mark while the stored override stays.
        update(key) { it.copy(overrideValue = value, wasTampered = value != it.originalValue) }
    }

    fun resetFeatureFlag(key: String) {
        featureFlagResolver.resetOverride(key)
        update(key) { it.copy(overrideValue = it.originalValue, wasTampered = false) }
    }

    fun resetAllFeatureFlags() {
        featureFlagResolver.resetAll()
        mutableState.value = FeatureFlagState(
            mutableState.value.items.map { it.copy(overrideValue = it.originalValue, wasTampered = false) }
        )
    }

    /**
     * Rebuilds the list, applying change only to the items whose key matches.
     */
    private fun update(key: String, change: (FeatureFlagItem) -> FeatureFlagItem) {
        mutableState.value = FeatureFlagState(
            mutableState.value.items.map { if (it.key == key) change(it) else it }
        )
    }
}

internal class FeatureFlagViewModelFactory(
    private val featureFlagResolver: FeatureFlagResolver,
    private val flags: List<FeatureFlagItem>,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FeatureFlagViewModel(featureFlagResolver, flags) as T
}
