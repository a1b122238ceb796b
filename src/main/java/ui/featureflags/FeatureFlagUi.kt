/*
 * Describes one flag for the override sheet: the flag, its key and its texts.
 */
package ui.featureflags

import featureflags.FeatureFlag

data class FeatureFlagUi(
    val flag: FeatureFlag,
    val key: String,
    val title: String,
    val description: String,
)
