/*
 * Converts between values Room can store and the app's date-time, Date, enum and connector types.
 * Enums are stored by name and read back by name, with a fixed default when no constant has that
 * name. Connectors are flattened to one string, with <cc> between fields and <cs> between
 * connectors, and rebuilt by splitting on those markers. Date-times are stored as epoch
 * milliseconds read in the system time zone, so the zone's rules at write and read time shape the
 * round trip.
 */
package dk.ixvovo.bright.core.database.model

import androidx.room.TypeConverter

import dk.ixvovo.bright.consumption.model.SessionPaymentOption
import dk.ixvovo.bright.map.model.AvailabilityState
import dk.ixvovo.bright.map.model.CachedConnector
import dk.ixvovo.bright.map.model.ConnectorSpeed
import dk.ixvovo.bright.map.model.ConnectorType
import dk.ixvovo.bright.map.model.VendorType

import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime as f
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime

import java.util.Date

import org.koin.core.component.KoinComponent

class RoomTypeConverters : KoinComponent {

    @TypeConverter
    fun paymentOptionToPrimitive(value: SessionPaymentOption): String = value.name

    @TypeConverter
    fun primitiveToPaymentOption(value: String): SessionPaymentOption = try{
        value.let { SessionPaymentOption.valueOf(it) }
    }catch (e: Exception){
        SessionPaymentOption.CREDITCARD
    }

    @TypeConverter
    fun dateTimeToTimestamp(value: f?): Long? = value?.let {
        // date-time in the system zone as epoch milliseconds
        val zoned = ZonedDateTime.ofLocal(it, ZoneId.systemDefault(), null)
        val instant = Instant.ofEpochSecond(zoned.toEpochSecond(), zoned.nano.toLong())
        // Sub-millisecond precision is dropped, so a value read back can differ from the saved
        // one by under 1 ms.
        instant.toEpochMilli()
    }

    @TypeConverter
    fun timestampToDateTime(timestamp: Long?): f? = timestamp?.let {
        // epoch milliseconds as a date-time in the system zone
        val instant = Instant.ofEpochMilli(it)
        // The offset is looked up for this exact instant, so daylight saving is applied per
        // timestamp; in a zone at UTC+1, 0 ms reads back as 1970-01-01T01:00.
        val offset = ZoneId.systemDefault().rules.getOffset(instant)
        f.ofEpochSecond(instant.epochSecond, instant.nano, offset)
    }

    // Converters for the Date type
    @TypeConverter
    fun dateToTimestamp(date: Date?): Long? = date?.time

    /**
     * Builds a new Date on each call, so no two rows share one instance.
     */
    @TypeConverter
    fun timestampToDate(timestamp: Long?): Date? = timestamp?.let{ Date().apply{ time = it } }

    @TypeConverter
    fun connectorSpeedToPrimitive(value: ConnectorSpeed): String = value.name

    @TypeConverter
    fun primitiveToConnectorSpeed(value: String): ConnectorSpeed = try{
        value.let { ConnectorSpeed.valueOf(it) }
    }catch (e: Exception){
        ConnectorSpeed.Standard
    }


    @TypeConverter

    fun connectorTypeToPrimitive(value: ConnectorType): String = value.name

    @TypeConverter

    fun primitiveToConnectorType(value: String): ConnectorType = try{
        value.let { ConnectorType.valueOf(it) }
    }catch (e: Exception){
        ConnectorType.Type2
    }

    @TypeConverter

    fun vendorTypeToPrimitive(value: VendorType): String = value.name

    @TypeConverter

    fun primitiveToVendorType(value: String): VendorType = try{
        value.let { VendorType.valueOf(it) }
    }catch (e: Exception){
        VendorType.KEBA
    }

    @TypeConverter

    fun availabilityStateToPrimitive(value: AvailabilityState): String = value.name

    @TypeConverter

    fun primitiveToAvailabilityState(value: String): AvailabilityState = value.let { AvailabilityState.parse(it) }

    /**
     * Fields are written in a fixed order that primitiveToConnector reads back by index, so the
     * round trip holds only while no field value contains <cc> or <cs>.
     */
    @TypeConverter

    fun connectorToPrimitive(value: CachedConnector): String =
        "${value.evseConnectorId}<cc>${value.chargePointId}<cc>${value.connectorId}<cc>${value.evseId}" +
        "<cc>${value.maxPowerKw}<cc>${connectorTypeToPrimitive(value.type)}<cc>${connectorSpeedToPrimitive(value.speed)}" +
        "<cc>${vendorTypeToPrimitive(value.vendorType)}<cc>${availabilityStateToPrimitive(value.lastKnownState)}"

    @TypeConverter

    fun primitiveToConnector(value: String): CachedConnector {
        // Missing or unreadable parts fall back to defaults instead of failing: "a<cc>b<cc>3"
        // gives connectorId 3, evseId "", maxPowerKw 0, type Type2, speed Standard and vendorType
        // KEBA, and a non-numeric id also reads as 0.
        val parts : List<String?> = value.split("<cc>")
        return CachedConnector(
            evseConnectorId = parts.getOrNull(0).orEmpty(),
            chargePointId = parts.getOrNull(1).orEmpty(),
            connectorId = parts.getOrNull(2)?.toIntOrNull() ?: 0,
            evseId = parts.getOrNull(3).orEmpty(),
            maxPowerKw = parts.getOrNull(4)?.toIntOrNull() ?: 0,
            type = primitiveToConnectorType(parts.getOrNull(5).orEmpty()),
            speed = primitiveToConnectorSpeed(parts.getOrNull(6).orEmpty()),
            vendorType = primitiveToVendorType(parts.getOrNull(7).orEmpty()),
            lastKnownState = primitiveToAvailabilityState(parts.getOrNull(8).orEmpty())
            )
    }

    @TypeConverter

    fun connectorSetToPrimitive(value: List<CachedConnector>): String {
        val connectorList  = mutableListOf<String>()
        for (connector in value) {
            connectorList.add(connectorToPrimitive(connector))
        }
        // Each connector is encoded on its own and then joined with <cs>, so an empty list is
        // stored as the empty string.
        return connectorList.joinToString("<cs>")
    }

    @TypeConverter

    fun primitiveToConnectorSet(value: String): List<CachedConnector> {
        val connectorList = mutableListOf<CachedConnector>()
        val parts : List<String?> = value.split("<cs>")
        for (part in parts) {
            // An empty list is stored as "", whose one empty part is no connector.
            part?.takeIf { it.isNotEmpty() }?.let { primitiveToConnector(it) }?.let { connectorList.add(it) }
        }
        return connectorList.toList()
    }
}
