/*
 * Display data for one charge box connector: location, name, icon, departure time, minimum
 * consumption and phases.
 */
package dk.ixvovo.bright.io.model

import androidx.annotation.DrawableRes

data class ChargeBoxItem(
	val chargeBoxId: String,
	val connectorId: Int,
	val streetName: String?,
	val chargeBoxName: String?,
	@DrawableRes val iconRes: Int,
	val departureTimeHours: Int,
	val departureTimeMins: Int,
	val minimumConsumption: Int,
	val phases: Int
) {
	/**
	 * Zero-pads hours and minutes to two digits each, so 7 and 5 give "07:05".
	 */
	val departureTimeString = "%02d".format(departureTimeHours) + ":" + "%02d".format(departureTimeMins)
}
