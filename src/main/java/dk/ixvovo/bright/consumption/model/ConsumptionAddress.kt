/*
 * Carries an optional postal address and implements Parcelable by hand. writeToParcel writes the
 * five fields in a fixed order, and CREATOR reads them back in that same order.
 */
package dk.ixvovo.bright.consumption.model

import android.os.Parcel
import android.os.Parcelable

data class ConsumptionAddress(
    val addressCity: String? = null,
    val addressStreetName: String? = null,
    val addressPostalCode: String? = null,
    val addressHouseNum: String? = null,
    val addressCountry: String? = null,
) : Parcelable {
    /**
     * Null when there is no street name. Otherwise the street and house number are joined by a
     * space and trimmed, so "Main St" with a null number gives "Main St".
     */
    val streetAndNumber: String?
        get() = addressStreetName?.let { "$it ${addressHouseNum.orEmpty()}" }?.trim()

    override fun describeContents() = 0

    /**
     * The write order must match createFromParcel exactly, because parcel strings are read back by
     * position.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(addressCity)
        out.writeString(addressStreetName)
        out.writeString(addressPostalCode)
        out.writeString(addressHouseNum)
        out.writeString(addressCountry)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConsumptionAddress> = object : Parcelable.Creator<ConsumptionAddress> {
            override fun createFromParcel(parcel: Parcel) = ConsumptionAddress(
                addressCity = parcel.readString(),
                addressStreetName = parcel.readString(),
                addressPostalCode = parcel.readString(),
                addressHouseNum = parcel.readString(),
                addressCountry = parcel.readString(),
            )

            override fun newArray(size: Int) = arrayOfNulls<ConsumptionAddress>(size)
        }
    }
}
