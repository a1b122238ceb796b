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
    /** Plug types on the map come from the map filter instead of the selected car. */
    val mapFilterPlugs = FeatureFlagConstant(false)

    /** Keep installations whatever their status, not only operational and in-cancellation ones. */
    val showAllInstallationStatuses = FeatureFlagConstant(false)
    /** Smart charging (flex/eMobility) is offered on the installation cards. */
    val flexAvailable = FeatureFlagConstant(true)
    /** Ordered and pending installation lists share one layout and item count. */
    val unifiedOrderLayout = FeatureFlagConstant(false)
    /** Stored payment cards: listed among the payment options, with the new-card entry relabelled. */
    val lorvoLor = FeatureFlagConstant(true)
    /** Subscriptions are offered among the payment options. */
    val subscriptionPaymentOptions = FeatureFlagConstant(false)
}
