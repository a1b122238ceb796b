/*
 * Holds one consumption session record and converts it to and from ConsumptionEntity, derives
 * display values from it, decides whether it passes a set of filters, and writes it into and reads
 * it back from an Android Parcel. fromConsumptionEntity fills only the fields the entity carries:
 * it sets isRoaming to false, leaves the roaming, operator-name, address and CO2 fields null, and
 * turns the entity's onNetwork flag into an OperatorType. Parceling relies on writeToParcel and
 * Creator.createFromParcel handling the fields in exactly the same order, so both must be changed
 * together.
 */
package dk.ixvovo.bright.consumption.model

import android.os.Parcel
import android.os.Parcelable
import dk.ixvovo.bright.map.model.VendorType
import dk.ixvovo.bright.payment_options.model.asPollutionString
import java.util.Date

data class ConsumptionSessionData(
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
    val kWhPrice: Double?,
    val price: Double?,
    val startDate: Date,
    val endDate: Date,
    val duration: Long,
    val productName: String,
    val productId: String?,
    val isDataCorrupted: Boolean,
    val isRoaming: Boolean,
    val roamingProviderId: String? = null,
    val operatorName: String? = null,
    val operatorType: OperatorType,
    val address: ConsumptionAddress? = null,
    val co2PerKWH: Double? = null
) : Parcelable {

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ConsumptionSessionData> = Creator()

        fun fromConsumptionEntity(consumptionEntity: ConsumptionEntity) = ConsumptionSessionData(
            consumptionEntity.id,
            consumptionEntity.transactionId,
            consumptionEntity.locationName,
            consumptionEntity.chargePointId,
            consumptionEntity.connectorId,
            consumptionEntity.chargePointType,
            consumptionEntity.idTag,
            consumptionEntity.subscriptionId,
            consumptionEntity.chargerSubscriptionId,
            consumptionEntity.paymentOption,
            consumptionEntity.meterValue,
            consumptionEntity.kWhPrice,
            consumptionEntity.price,
            consumptionEntity.startDate,
            consumptionEntity.endDate,
            consumptionEntity.duration,
            consumptionEntity.productName,
            consumptionEntity.productId,
            consumptionEntity.isDataCorrupted,
            false,
            null,
            null,
            if (consumptionEntity.onNetwork) OperatorType.NETWORK else OperatorType.HOME,
        )
    }

    /**
     * An epoch-zero startDate counts as unset, so date falls back to endDate in that case.
     */
    val date: Date
        get() = if (startDate.time != 0L) startDate else endDate

    val meterValueString: String
        get() = meterValueToString(meterValue)

    fun isDataOngoing(): Boolean {
        // Integer division drops the remainder, so 72 hours 59 minutes gives 72 and still passes
        // the check below; a future date gives a negative value, which also passes.
        val differenceInHours = (Date().time - date.time) / 3600000
        // True only for corrupted records whose date is no more than 72 whole hours old.
        return differenceInHours <= 72L && isDataCorrupted
    }

    /**
     * Only filters whose type equals this session's paymentOption are considered, so no such
     * filter means false for every payment option.
     */
    fun shouldShow(activeFilters: List<FilterItem>, isVehicleFilter: Boolean): Boolean {
        fun anyTokenMatches(selectedTokens: List<FilterItem>): Boolean {
            return selectedTokens.any {
                if (isVehicleFilter) {
                    // Kotlin's == treats two nulls as equal, so a null subscriptionId on both
                    // sides counts as a match; the productId branch works the same way.
                    it.subscriptionId == subscriptionId
                } else {
                    it.productId == productId
                }
            }
        }

        return activeFilters.filter { it.type == paymentOption }.let { selectedTokens ->
            when (paymentOption) {
                SessionPaymentOption.HOME -> selectedTokens.any { it.chargePointId == chargePointId }
                SessionPaymentOption.TOKEN -> anyTokenMatches(selectedTokens)
                // Any credit-card filter at all accepts the session; no ID is compared.
                SessionPaymentOption.CREDITCARD -> selectedTokens.isNotEmpty()
            }
        }
    }

    fun toConsumptionEntity(): ConsumptionEntity =
        ConsumptionEntity(
            id,
            transactionId,
            locationName,
            chargePointId,
            connectorId,
            chargePointType,
            idTag,
            subscriptionId,
            chargerSubscriptionId,
            paymentOption,
            meterValue,
            kWhPrice ?: 3.5,
            price,
            startDate,
            endDate,
            duration,
            onNetwork,
            productName,
            productId,
            isDataCorrupted,
        )

    val onNetwork: Boolean
        get() = operatorType != OperatorType.HOME

    val pollution: String?
        get() = co2PerKWH?.asPollutionString()

    /**
     * Returns 0 because no file descriptors are written into the parcel.
     */
    override fun describeContents(): Int {
        return 0
    }

    class Creator : Parcelable.Creator<ConsumptionSessionData> {
        /**
         * Reads fields in the same order writeToParcel writes them. Each !! throws if a required
         * string was written as null, and valueOf throws IllegalArgumentException for an unknown
         * enum name.
         */
        override fun createFromParcel(parcel: Parcel): ConsumptionSessionData =
            ConsumptionSessionData(
                id = parcel.readString()!!,
                transactionId = parcel.readString()!!,
                locationName = parcel.readString(),
                chargePointId = parcel.readString()!!,
                connectorId = parcel.readString()!!,
                chargePointType = VendorType.valueOf(parcel.readString()!!),
                idTag = parcel.readString(),
                subscriptionId = parcel.readString(),
                chargerSubscriptionId = parcel.readString(),
                paymentOption = SessionPaymentOption.valueOf(parcel.readString()!!),
                meterValue = parcel.readDouble(),
                kWhPrice = if (parcel.readInt() == 0) null else parcel.readDouble(),
                price = if (parcel.readInt() == 0) null else parcel.readDouble(),
                startDate = parcel.readSerializable() as Date,
                endDate = parcel.readSerializable() as Date,
                duration = parcel.readLong(),
                productName = parcel.readString()!!,
                productId = parcel.readString(),
                isDataCorrupted = parcel.readInt() != 0,
                isRoaming = parcel.readInt() != 0,
                roamingProviderId = parcel.readString(),
                operatorName = parcel.readString(),
                operatorType = OperatorType.valueOf(parcel.readString()!!),
                address = if (parcel.readInt() == 0) null else ConsumptionAddress.CREATOR.createFromParcel(parcel),
                co2PerKWH = if (parcel.readInt() == 0) null else parcel.readDouble(),
            )

        override fun newArray(size: Int): Array<ConsumptionSessionData?> = arrayOfNulls(size)
    }

    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(transactionId)
        out.writeString(locationName)
        out.writeString(chargePointId)
        out.writeString(connectorId)
        // Enums are stored by name, so renaming a constant breaks reading parcels written before
        // the rename.
        out.writeString(chargePointType.name)
        out.writeString(idTag)
        out.writeString(subscriptionId)
        out.writeString(chargerSubscriptionId)
        out.writeString(paymentOption.name)
        out.writeDouble(meterValue)
        // Nullable doubles are written as an int presence flag (0 or 1) followed by the value,
        // which is what createFromParcel's readInt checks expect.
        if (kWhPrice == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(kWhPrice)
        }
        if (price == null) {
            out.writeInt(0)
        } else {
            out.writeInt(1)
            out.writeDouble(price)
        }
        // The dates go through Java serialization, and createFromParcel casts them back to Date.
        out.writeSerializable(startDate)
        out.writeSerializable(endDate)
        out.writeLong(duration)
        out.writeString(productName)
        out.writeString(productId)
        out.writeInt(if (isDataCorrupted) 1 else 0)
        out.writeInt(if (isRoaming) 1 else 0)
        out.writeString(roamingProviderId)
        out.writeString(operatorName)
        out.writeString(operatorType.name)
        address.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                // The address writes its own fields right after the flag, passing on the same
                // flags.
                it.writeToParcel(out, flags)
            }
        }
        co2PerKWH.let {
            if (it == null) {
                out.writeInt(0)
            } else {
                out.writeInt(1)
                out.writeDouble(it)
            }
        }
    }
}
