/*
 * One row of the override sheet: the flag's value when the store was built, its current value, and
 * whether the two differ.
 */
package ui.featureflags

import featureflags.FeatureFlag

data class FeatureFlagItem(
    val flag: FeatureFlag,
    val key: String,
    val title: String,
    val description: String,
    val overrideValue: Boolean,
    val originalValue: Boolean,
    val wasTampered: Boolean,
)
