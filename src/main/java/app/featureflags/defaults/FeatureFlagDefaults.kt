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
    /** The plug types shown on the favourite cards of the search screen. */
    val showPlugsInSearch = FeatureFlagConstant(false)
    /** The e-mobility profile screen instead of the classic profile. */
    val EMOBILITY_PROFILE = FeatureFlagConstant(false)
    /** E-mobility charging; like EMOBILITY_PROFILE it opens the e-mobility profile. */
    val EMOBILITY_CHARGING = FeatureFlagConstant(false)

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
    /** Charging keys (tokens) are listed with the account and the cars. */
    val TOKEN_FEATURE = FeatureFlagConstant(true)
    /** NFC charging keys are offered in the profile. */
    val NFC_TOKEN = FeatureFlagConstant(false)
    /** The home-power profile can be chosen next to the car profile. */
    val HOME_POWER = FeatureFlagConstant(true)
    /** The profile shows a hint pointing at the subscription selector. */
    val SUBSCRIPTION_SELECTOR_HINT = FeatureFlagConstant(true)
    /** The consumption overview is offered in settings and the profile. */
    val consumptionFeature = FeatureFlagConstant(true)
    /** Installations can be edited from settings. */
    val editInstallation = FeatureFlagConstant(true)
    /** The ongoing-charge notification can be turned on in settings. */
    val norriNiaNotification = FeatureFlagConstant(true)
    /** Settings ask for the notification permission when notifications are turned on. */
    val notificationPrompt = FeatureFlagConstant(true)
    /** Power subscriptions are listed in settings. */
    val powerSubscriptions = FeatureFlagConstant(true)
    /** Car onboarding asks for the plugs the car uses; Next needs at least one. */
    val plugSelection = FeatureFlagConstant(true)
    /** Roaming onboarding tells home-charging operators' customers about tokens and consumption. */
    val OPERATOR_CONFIG = FeatureFlagConstant(false)
    /** Consumption sessions take their payment option from the record's claims and filter by subscription. */
    val SESSION_PERIOD = FeatureFlagConstant(false)
    /** The redesigned consumption session rows, date pattern and subscription filters. */
    val NEW_SESSION_DESIGN = FeatureFlagConstant(false)
}
