/*
 * Turns each repository emission into the settings view model's observable fields, with the branch
 * fixed by the kind given at construction. The value arrives untyped, so each branch casts it and
 * returns without touching any field when the emission is null or of another type. Installations
 * become settings rows and end loading; subscriptions become sorted key rows with a count-based
 * description; a profile fills the name and e-mail fields. Each emission replaces those fields
 * outright.
 */
package settings

import androidx.databinding.l_2
import androidx.lifecycle.Observer
import dk.ixvovo.api.dto.auth.CustomerProfile
import dk.ixvovo.api.dto.auth.Subscription
import dk.ixvovo.app.R
import dk.ixvovo.bright.garage.model.TokenItem
import dk.ixvovo.bright.installations.model.Installation
import dk.ixvovo.bright.settings.model.InstallationItemState
import dk.ixvovo.bright.settings.model.SettingsInstallationItem

/**
 * Observer(viewModel, kind) for the settings screen's repositories: kind 1 takes the subscriptions
 * and lists their charging keys, flat-rate ones first; kind 2 takes the profile and shows the
 * customer's name and e-mail. Kind 0 takes the installations as the settings rows and ends the
 * loading state.
 */
class SettingsDataObserver(
    private val viewModel: SettingsViewModel2,
    private val kind: Int
) : Observer<Any?> {
    /**
     * Kinds 0 and 1 match exactly; every other kind value, not only 2, reads the value as a
     * profile.
     */
    override fun onChanged(value: Any?) {
        when (kind) {
            0 -> {
                // The cast can only check that the value is a List, since element types are erased
                // at run time.
                @Suppress("UNCHECKED_CAST")
                val installations = value as? List<Installation> ?: return
                viewModel.installations.set(installations.map { it.toSettingsItem() })
                // Loading ends only in this branch and only after the rows are set.
                viewModel.isLoading.set(false)
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val subscriptions = value as? List<Subscription> ?: return
                // The label is looked up once per emission and shared by every key row.
                val label = viewModel.appContext.getString(R.string.garage_coverage_key_label)
                // Each subscription gives one row per id token, carrying that subscription's
                // flat-rate flag; subscriptions with 2 and 1 tokens give 3 rows.
                val tokens = subscriptions.flatMap { subscription ->
                    subscription.idTokens.map {
                        TokenItem(it.externalId, it.subscriptionId, label, it.idTag, true, subscription.flatRateSubscription)
                    }
                }.sortedWith(SettingsViewModel2.TokenSubscriptionComparator(SettingsViewModel2.TokenFlatRateComparator()))
                viewModel.tokens.set(tokens)
                // The description counts the keys; zero has its own text.
                viewModel.keyDescription.set(
                    if (tokens.isEmpty()) viewModel.appContext.getString(R.string.car_details_key_description_no_keys)
                    else viewModel.appContext.resources.getQuantityString(R.plurals.car_details_keys_description, tokens.size, tokens.size)
                )
            }
            else -> {
                val profile = value as? CustomerProfile ?: return
                // First and last name are joined by a single space.
                viewModel.searchQuery.set(profile.firstName + " " + profile.lastName)
                viewModel.searchHint.set(profile.email.toString())
            }
        }
    }

    /**
     * Missing street name or city becomes an empty string; the state bundles the installation and
     * setup status with the install date formatted through the view model's context.
     */
    private fun Installation.toSettingsItem() = SettingsInstallationItem(
        installationId = installationId,
        chargeBoxId = chargeBoxId,
        connectorId = connectorId,
        address = address.streetName.orEmpty(),
        chargeBoxName = chargeBoxName,
        city = address.city.orEmpty(),
        flexActivated = flexActive,
        iconRes = color.iconRes,
        smartChargingEnabled = l_2(flexEnabled),
        state = InstallationItemState(installationStatus, setupStatus, getFormattedInstallationDate(viewModel.appContext)),
        canUseIOV2 = canUseIOV2,
        ioVersion = ioVersion,
        shouldSeeIOV2ChargingDetails = shouldSeeIOV2ChargingDetails,
    )
}
