/*
 * Describes one payment option for display, keeping its description and selection in data-binding
 * observables so bound views can change without a new object. The description starts as
 * flatRateDescription, or empty when that is null, and the companion comparator orders options.
 */
package dk.ixvovo.bright.garage.model

import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField

import dk.ixvovo.bright.payment_options.model.AdyenPaymentMethod
import dk.ixvovo.bright.payment_options.model.PaymentOptionType

import java.util.Comparator

data class DisplayPaymentOption constructor(
    val id: String,
    val subscriptionText: String,
    val type: PaymentOptionType,
    val subscriptionId: String? = null,
    val flatRate: Boolean = false,
    private val flatRateDescription: String? = null,
    val carImageUrl: String? = null,
    val extraSubscriptionText: String? = null,
    val brand: String? = null,
    val paymentMethod: AdyenPaymentMethod? = null,
    val description: ObservableField<String> = ObservableField(flatRateDescription ?: ""),
    val selected: ObservableBoolean = ObservableBoolean(false),
) {
    /**
     * True only for FLAT_RATE and NON_FLAT_RATE, recomputed on every read.
     */
    val isSubscription
        get() = type in listOf(PaymentOptionType.FLAT_RATE, PaymentOptionType.NON_FLAT_RATE)


    fun setDescriptionWithPrice(text: String) {
        this.description.set(text)
    }

    /**
     * Negated flags put true values first because false sorts before true, so a selected option
     * precedes any unselected one.
     */
    companion object {
        // Selected first, then flat rate, then by type and subscription text
        val comparator: Comparator<DisplayPaymentOption> =
            compareBy<DisplayPaymentOption> { !it.selected.get() }
                .thenBy { !it.flatRate }
                .thenBy { it.type }
                .thenBy { it.subscriptionText }
    }
}
