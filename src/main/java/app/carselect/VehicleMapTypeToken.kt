/*
 * Type token that lets the database parse a snapshot as a map of makes.
 */
package app.carselect

import com.google.firebase.database.GenericTypeIndicator
import dk.ixvovo.bright.onboarding.model.DbVehicleMake

internal class VehicleMapTypeToken : GenericTypeIndicator<Map<String, DbVehicleMake>>() {
}
