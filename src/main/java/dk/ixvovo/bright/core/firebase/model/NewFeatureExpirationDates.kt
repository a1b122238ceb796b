/*
 * Holds one nullable expiry date for each named feature, and no field has a default.
 */
package dk.ixvovo.bright.core.firebase.model

import java.util.Date

@Suppress("unused")
data class NewFeatureExpirationDates(
    val addressSharing: Date?,
    val consumption: Date?,
    val ocr: Date?,
    val quickCharge: Date?,
    val roaming: Date?,
)
