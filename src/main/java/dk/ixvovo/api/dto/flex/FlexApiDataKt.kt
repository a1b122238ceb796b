@file:JvmName("FlexApiDataKt")

package dk.ixvovo.api.dto.flex

/**
 * Start times from Sunday to Saturday; a missing start time defaults to 23:00.
 */
fun ChargingSchedule?.getScheduleTimeList(): List<String> {
    val schedule = this
    // A null schedule still yields seven entries: index 0 is Sunday, index 6 Saturday, unlike the
    // field order.
    return listOf(
        schedule?.sunday?.startTime ?: "23:00",
        schedule?.monday?.startTime ?: "23:00",
        schedule?.tuesday?.startTime ?: "23:00",
        schedule?.wednesday?.startTime ?: "23:00",
        schedule?.thursday?.startTime ?: "23:00",
        schedule?.friday?.startTime ?: "23:00",
        schedule?.saturday?.startTime ?: "23:00"
    )
}
