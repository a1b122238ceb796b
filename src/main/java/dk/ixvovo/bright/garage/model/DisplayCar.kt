/*
 * Holds one car's display data for a subscription; carId and subscription may be null, and
 * selection lives in an ObservableBool.
 */
package dk.ixvovo.bright.garage.model

import app.analytics.ObservableBool
import dk.ixvovo.api.dto.auth.Subscription

data class DisplayCar(
    val subscriptionId: String,
    val carId: String?,
    val carName: String,
    val subscription: Subscription?,
    val imageUrl: String,
    val smallImageUrl: String,
    val plugMask: Int,
    val isAppProfileCar: Boolean = false,
    val selected: ObservableBool,
)
