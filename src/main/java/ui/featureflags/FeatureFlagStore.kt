/*
 * Builds the override setup once. It records the current value of every listed flag, backs a
 * resolver with private shared preferences and that list, pushes the resolver onto the manager's
 * resolvers, and makes the one sheet that the fragment's no-argument constructor reuses.
 */
package ui.featureflags

import android.content.Context
import android.content.SharedPreferences
import featureflags.FeatureFlagManager

internal class FeatureFlagStore(
    context: Context,
    private val featureFlagManager: FeatureFlagManager,
    overrides: List<FeatureFlagUi>
) {

    val fragment: FeatureFlagFragment

    init {

        val sharedPreferences: SharedPreferences = context.getSharedPreferences(
            "io.shortcut.featureflags.ui.preferences.UiFeatureFlagView",
            Context.MODE_PRIVATE
        )

        val featureFlags = overrides.map { flag ->
            val flagState = featureFlagManager.isEnabled(flag.flag)
            FeatureFlagItem(
                flag = flag.flag,
                key = flag.key,
                title = flag.title,
                description = flag.description,
                originalValue = flagState,
                overrideValue = flagState,
                wasTampered = false
            )
        }
        val featureFlagResolver = FeatureFlagResolver(sharedPreferences, featureFlags)

        // The push comes after the values are recorded, so originalValue holds each flag's value
        // from before this resolver joined the manager.
        featureFlagManager.resolvers.push(featureFlagResolver)

        fragment = FeatureFlagFragment(featureFlags, featureFlagManager, featureFlagResolver)
    }
}
