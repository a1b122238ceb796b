/*
 * Holds one filter option with its payment type and optional product, charge point and
 * subscription ids; totalKwh is observable text that starts at "0".
 */
package dk.ixvovo.bright.consumption.model

import androidx.databinding.ObservableField

data class FilterItem(
    val id: String,
    val name: String,
    val type: SessionPaymentOption,
    val productId: String? = null,
    val chargePointId: String? = null,
    val subscriptionId: String? = null,
    val totalKwh: ObservableField<String> = ObservableField("0")
)
