/*
 * Carries one connector's identifiers, power, type, speed, vendor and last known state as a
 * Parcelable. writeToParcel writes the fields in a fixed order, enums by name, and the nested
 * Creator, exposed through CREATOR, reads them back in that order and rebuilds enums with valueOf.
 */
package dk.ixvovo.bright.map.model

import android.os.Parcel
import android.os.Parcelable

data class CachedConnector(
    val evseConnectorId: String,
    val chargePointId: String,
    val connectorId: Int,
    val evseId: String,
    val maxPowerKw: Int,
    val type: ConnectorType,
    val speed: ConnectorSpeed,
    val vendorType: VendorType,
    val lastKnownState: AvailabilityState
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Any reordering here must be mirrored in createFromParcel, since the parcel stores values by
     * position, not by name.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.apply {
            writeString(evseConnectorId)
            writeString(chargePointId)
            writeInt(connectorId)
            writeString(evseId)
            writeInt(maxPowerKw)
            writeString(type.name)
            writeString(speed.name)
            writeString(vendorType.name)
            writeString(lastKnownState.name)
        }
    }

    class Creator : Parcelable.Creator<CachedConnector> {
        /**
         * The !! and valueOf calls throw if a string is missing or names no constant, unlike
         * AvailabilityState.parse.
         */
        override fun createFromParcel(parcel: Parcel): CachedConnector {
            return CachedConnector(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readString()!!,
                    parcel.readInt(),
                    ConnectorType.valueOf(parcel.readString()!!),
                    ConnectorSpeed.valueOf(parcel.readString()!!),
                    VendorType.valueOf(parcel.readString()!!),
                    AvailabilityState.valueOf(parcel.readString()!!))
        }

        override fun newArray(size: Int): Array<CachedConnector?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CachedConnector> = Creator()
    }
}
