/*
 * Holds one charging transaction record and derives a single usable timestamp from its start and
 * stop times.
 */
package dk.ixvovo.api.dto.charging

data class ChargeDataRecord(
val id: String,
val chargePointId: String,
val connectorId: Int,
val evseId: String?,
val transactionId: Int,
val idTag: String?,
val startTimeUtc: Long?,
val stopTimeUtc: Long?,
val kWh: Double?,
val transactionComplete: Int,
val idTokenERPProductId: String?,
val idTokenGroupName: String?,
val operatorId: Int,
val cdrNotReliable: Int?,
val subscriptionLineId: String?,
val idTokenSubscriptionLineId: String?,
val isRoaming: Boolean,
val roamingProviderId: String?,
val operatorName: String?,
val KWHPriceExclVAT: Double?,
val totalPriceExclVAT: Double?,
val addressCity: String?,
val addressStreetName: String?,
val addressPostalCode: String?,
val addressHouseNum: String?,
val addressCountry: String?,
val claimsAuthentication: ClaimsAuthentication?,
) {

    /**
     * Falls back to stopTimeUtc when startTimeUtc is null or 0, so start 0 with stop 5000 gives
     * 5000; if both are invalid, the raw stop value (null or 0) is returned.
     */
    val date: Long? get() = if (isValidDate(startTimeUtc)) startTimeUtc else stopTimeUtc
    /**
     * True exactly when date yields a non-null, non-zero value.
     */
    val hasValidDate: Boolean get() = isValidDate(stopTimeUtc) || isValidDate(startTimeUtc)

}
