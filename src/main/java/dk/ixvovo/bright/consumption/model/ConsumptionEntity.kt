/*
 * Holds the data of one charging session and carries it between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the private constructor reads
 * them back in that same order. Any field that is added or moved must therefore change in both
 * places. Enums travel as their names, booleans as 0 or 1 ints, and the nullable price travels
 * behind an int presence flag.
 */
package dk.ixvovo.bright.consumption.model

import android.os.Parcel
import android.os.Parcelable
import dk.ixvovo.bright.map.model.VendorType
import java.util.Date

data class ConsumptionEntity(
    val id: String,
    val transactionId: String,
    val locationName: String?,
    val chargePointId: String,
    val connectorId: String,
    val chargePointType: VendorType,
    val idTag: String? = null,
    val subscriptionId: String? = null,
    val chargerSubscriptionId: String? = null,
    val paymentOption: SessionPaymentOption,
    val meterValue: Double,
    val kWhPrice: Double= 3.5,
    val price: Double?,
    val startDate: Date,
    val endDate: Date,
    val duration: Long,
    val onNetwork: Boolean,
    val productName: String,
    val productId: String?,
    val isDataCorrupted: Boolean,
) : Parcelable {

    /**
     * Reads fields in exactly the order writeToParcel writes them. Each !! throws if a field was
     * written as null, and valueOf throws if an enum name no longer matches a constant.
     */
    private constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        VendorType.valueOf(parcel.readString()!!),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        SessionPaymentOption.valueOf(parcel.readString()!!),
        parcel.readDouble(),
        parcel.readDouble(),
        if(parcel.readInt() == 0) null else parcel.readDouble(),
        parcel.readSerializable() as Date,
        parcel.readSerializable() as Date,
        parcel.readLong(),
        parcel.readInt() != 0,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readInt() != 0
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) = with(parcel) {
        writeString(id)
        writeString(transactionId)
        writeString(locationName)
        writeString(chargePointId)
        writeString(connectorId)
        // Stored by name, so renaming a VendorType constant makes valueOf fail when the
        // constructor reads it back.
        writeString(chargePointType.name)
        writeString(idTag)
        writeString(subscriptionId)
        writeString(chargerSubscriptionId)
        writeString(paymentOption.name)
        writeDouble(meterValue)
        writeDouble(kWhPrice)
        // A 0 flag alone means no price, and a 1 flag means a double follows. For example, a price
        // of 12.0 writes 1 then 12.0, and the constructor reads the flag before deciding to read
        // the double.
        if (price == null) writeInt(0)
        else {
            writeInt(1)
            writeDouble(price)
        }
        // Dates are written with Java serialization and cast back to Date when read.
        writeSerializable(startDate)
        writeSerializable(endDate)
        writeLong(duration)
        writeInt(if (onNetwork) 1 else 0)
        writeString(productName)
        writeString(productId)
        writeInt(if (isDataCorrupted) 1 else 0)
        // Makes the with block yield Unit, matching writeToParcel's return type.
        Unit
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsumptionEntity> = object : Parcelable.Creator<ConsumptionEntity> {
            // Delegates to the private constructor, which keeps parcel reading inside this class.
            override fun createFromParcel(parcel: Parcel) = ConsumptionEntity(parcel)
            override fun newArray(size: Int) = arrayOfNulls<ConsumptionEntity>(size)
        }
    }
}
