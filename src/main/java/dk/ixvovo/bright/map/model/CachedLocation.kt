/*
 * Stores a charging location as flat, parcelable fields plus a list of connector rows, and
 * rebuilds a Location from them. Each cached connector also carries its EVSE's fields, so
 * toLocation groups the rows back by evseId. The parcel constructor must read fields in exactly
 * the order writeToParcel writes them.
 */
package dk.ixvovo.bright.map.model

import android.os.Parcel
import android.os.Parcelable
import dk.ixvovo.bright.core.firebase.model.Address
import dk.ixvovo.bright.core.firebase.model.LocationOperator
import dk.ixvovo.bright.core.firebase.model.LocationOrigin
import dk.ixvovo.bright.core.firebase.model.PublicAccessVisibility

data class CachedLocation(
    val id: String,
    val name: String,
    val address: String,
    val city: String,
    val postalCode: String,
    val countryCode: String,
    val lat: Double,
    val lng: Double,
    val operatorName: String,
    val operatorPartyId: String,
    val operatorCountryCode: String,
    val origin: String,
    val visibility: String,
    val lastKnownState: Int,
    val connectors: List<CachedConnector>
) : Parcelable {

    /**
     * Reads fields in the order writeToParcel wrote them. Any null string fails on its non-null
     * assertion. The connectors come as a count followed by that many entries.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readDouble(),
        parcel.readDouble(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt().let { size ->
            ArrayList<CachedConnector>(size).apply {
                repeat(size) { add(CachedConnector.CREATOR.createFromParcel(parcel)) }
            }
        }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(name)
        parcel.writeString(address)
        parcel.writeString(city)
        parcel.writeString(postalCode)
        parcel.writeString(countryCode)
        parcel.writeDouble(lat)
        parcel.writeDouble(lng)
        parcel.writeString(operatorName)
        parcel.writeString(operatorPartyId)
        parcel.writeString(operatorCountryCode)
        parcel.writeString(origin)
        parcel.writeString(visibility)
        parcel.writeInt(lastKnownState)
        // The count is written before the entries so the constructor knows how many connectors to
        // read back.
        parcel.writeInt(connectors.size)
        connectors.forEach { it.writeToParcel(parcel, flags) }
    }

    override fun describeContents(): Int = 0

    fun toLocation(): Location {
        val evses = mutableMapOf<String, Evse>()
        // Groups rows by evseId. The first row seen for an EVSE supplies its chargePointId,
        // vendorType and availability state, and later rows only add connectors to it. For
        // example, two rows with evseId "A" and connector ids "1" and "2" yield one Evse "A"
        // holding both connectors. A repeated evseConnectorId replaces the earlier connector.
        connectors.forEach { c ->
            val evse = evses[c.evseId]
            // The existing map is copied into a mutable one because Evse holds a read-only Map.
            val connectorMap = if (evse != null) evse.connectors.toMutableMap() else mutableMapOf()
            connectorMap[c.evseConnectorId] = Connector(c.evseConnectorId, c.connectorId, c.maxPowerKw, c.type, c.speed)
            evses[c.evseId] = Evse(
                evse?.evseId ?: c.evseId,
                evse?.chargePointId ?: c.chargePointId,
                connectorMap,
                evse?.vendorType ?: c.vendorType,
                evse?.availabilityState ?: c.lastKnownState
            )
        }
        // Fields that the cache does not keep are passed as null or false, and the state is always
        // Active.
        return Location(
            id, name,
            Address(address, city, postalCode, countryCode),
            LocationCoordinates(lat, lng),
            null, null, evses,
            LocationOperator(operatorName, operatorPartyId, operatorCountryCode),
            LocationOrigin.parse(origin),
            PublicAccessVisibility.parse(visibility),
            null, null, lastKnownState, false,
            LocationState.Active
        )
    }

    companion object CREATOR : Parcelable.Creator<CachedLocation> {
        override fun createFromParcel(parcel: Parcel): CachedLocation = CachedLocation(parcel)
        override fun newArray(size: Int): Array<CachedLocation?> = arrayOfNulls(size)
    }
}
