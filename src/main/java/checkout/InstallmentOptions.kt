/*
 * Builds the installment choices for a card from an optional configuration, in a fixed order:
 * one-time first, then revolving if the configuration enables it, then one regular entry per
 * configured value.
 */
package checkout

import dk.ixvovo.app.R

import com.adyen.checkout.card.InstallmentModel as InstallmentOption
import com.adyen.checkout.card.InstallmentOption as InstallmentType
import com.adyen.checkout.card.InstallmentOptions as ProfileRepository

object InstallmentOptions {

    @JvmStatic
    fun installmentOptions(profile: ProfileRepository?): List<InstallmentOption> {
        // A null configuration gives no choices at all, not even one-time.
        if (profile == null) return emptyList()
        val list = arrayListOf<InstallmentOption>()
        list += InstallmentOption(
            R.string.checkout_card_installments_option_one_time,
            null,
            InstallmentType.ONE_TIME
        )
        if (profile.includeRevolving)
            // The revolving entry always carries a count of 1.
            list += InstallmentOption(
                R.string.checkout_card_installments_option_revolving,
                1,
                InstallmentType.REVOLVING
            )
        // Keeps the order of values, and a repeated value gives a repeated entry.
        list += profile.values.map { installments ->
            InstallmentOption(
                R.string.checkout_card_installments_option_regular,
                installments,
                InstallmentType.REGULAR
            )
        }
        return list
    }
}
