/*
 * Value holder for one charging notification, with elapsed time and consumption already formatted
 * as strings rather than numbers.
 */
package dk.ixvovo.bright.core.firebase.model

import dk.ixvovo.bright.map.model.VendorType

data class ChargingNotificationData(
    val notificationId: Int,
    val locationName: String,
    val vendorType: VendorType,
    val timeElapsedText: String,
    val consumptionText: String
)
