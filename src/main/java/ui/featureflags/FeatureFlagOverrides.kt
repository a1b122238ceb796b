package ui.featureflags

import app.featureflags.defaults.FeatureFlagDefaults as D
import featureflags.FeatureFlag

/**
 * The flags offered on the override screen (FeatureFlagStore), each with the key its override is
 * kept under in the store's preferences file.
 */
internal fun featureFlagOverrides(): List<FeatureFlagUi> = listOf(
    FeatureFlagUi(D.EMOBILITY_PROFILE, "emobility_profile", "E-mobility profile", "The e-mobility profile instead of the classic profile"),
    FeatureFlagUi(D.EMOBILITY_CHARGING, "emobility_charging", "E-mobility charging", "E-mobility charging; opens the e-mobility profile"),
    FeatureFlagUi(D.mapFilterPlugs, "map_filter_plugs", "Plugs from the map filter", "Plug types on the map come from the map filter, not the car"),
    FeatureFlagUi(D.showPlugsInSearch, "show_plugs_in_search", "Plugs in search", "Plug types on the favourite cards of the search screen"),
    FeatureFlagUi(D.showAllInstallationStatuses, "show_all_installation_statuses", "All installations", "Installations whatever their status"),
    FeatureFlagUi(D.flexAvailable, "flex_available", "Smart charging", "Smart charging is offered on the installation cards"),
    FeatureFlagUi(D.unifiedOrderLayout, "unified_order_layout", "One order layout", "Ordered and pending installations share one layout"),
    FeatureFlagUi(D.lorvoLor, "stored_cards", "Stored cards", "Stored payment cards among the payment options"),
    FeatureFlagUi(D.subscriptionPaymentOptions, "subscription_payment_options", "Subscription payment", "Subscriptions among the payment options"),
    FeatureFlagUi(D.TOKEN_FEATURE, "charging_keys", "Charging keys", "Charging keys listed with the account and the cars"),
    FeatureFlagUi(D.NFC_TOKEN, "nfc_keys", "NFC keys", "NFC charging keys offered in the profile"),
    FeatureFlagUi(D.HOME_POWER, "home_power", "Home power", "The home-power profile next to the car profile"),
    FeatureFlagUi(D.SUBSCRIPTION_SELECTOR_HINT, "subscription_selector_hint", "Subscription hint", "A hint pointing at the subscription selector"),
    FeatureFlagUi(D.consumptionFeature, "consumption", "Consumption", "The consumption overview in settings and the profile"),
    FeatureFlagUi(D.editInstallation, "edit_installation", "Edit installations", "Installations can be edited from settings"),
    FeatureFlagUi(D.norriNiaNotification, "ongoing_charge_setting", "Ongoing-charge setting", "The ongoing-charge notification can be turned on in settings"),
    FeatureFlagUi(FeatureFlag.CHARGE_NOTIFICATION_ONGOING_CHARGE, "ongoing_charge_notification", "Ongoing-charge notification", "A notification while a session charges and the app is closed"),
    FeatureFlagUi(D.notificationPrompt, "notification_prompt", "Notification prompt", "Settings ask for the notification permission"),
    FeatureFlagUi(D.powerSubscriptions, "power_subscriptions", "Power subscriptions", "Power subscriptions listed in settings"),
    FeatureFlagUi(D.flagEight, "terms_notice", "Terms notice", "The notice of new terms in settings and the profile"),
    FeatureFlagUi(D.plugSelection, "plug_selection", "Plug choice", "Car onboarding asks for the car's plugs"),
    FeatureFlagUi(D.OPERATOR_CONFIG, "operator_config", "Operator notice", "Roaming onboarding tells operators' customers about keys"),
    FeatureFlagUi(D.SESSION_PERIOD, "session_period", "Session period", "Consumption sessions filtered by subscription"),
    FeatureFlagUi(D.NEW_SESSION_DESIGN, "new_session_design", "New session rows", "The redesigned consumption session rows"),
)
