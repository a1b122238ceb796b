/*
 * Bundles the details of one consumption record, mixing nullable and required fields. Parcelize
 * generates its Parcelable code, so every constructor property is written to the parcel.
 */
package dk.ixvovo.bright.consumption.model

import android.os.Parcelable
import java.util.Date
import kotlinx.parcelize.Parcelize

@Parcelize
data class ConsumptionDetailsData(
    val locationName: String?,
    val address: String?,
    val startDate: Date,
    val duration: Long,
    val meterValue: String,
    val price: Double?,
    val priceRate: String?,
    val pollution: String,
    val balance: String?,
    val operatorName: String,
    val operatorType: OperatorType,
    val paymentMethod: String,
    val chargingKey: String?,
    val isCorrupted: Boolean,
) : Parcelable
