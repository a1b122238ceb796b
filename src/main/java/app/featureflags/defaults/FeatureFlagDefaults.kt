package app.featureflags.defaults

import featureflags.FeatureFlagConstant

/**
 * Every constant starts as false, so each flag is off by default.
 */
object FeatureFlagDefaults {
    val flagOne = FeatureFlagConstant(false)
    val flagTwo = FeatureFlagConstant(false)
    val flagThree = FeatureFlagConstant(false)
    val flagFour = FeatureFlagConstant(false)
    val flagFive = FeatureFlagConstant(false)
    val flagSix = FeatureFlagConstant(false)
    val flagSeven = FeatureFlagConstant(false)
    val flagEight = FeatureFlagConstant(false)
    val flagNine = FeatureFlagConstant(false)
    val flagTen = FeatureFlagConstant(false)
}
