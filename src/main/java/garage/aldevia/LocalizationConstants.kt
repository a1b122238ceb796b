/*
 * Keys of the map passed to ArHost.open for the car id and the localization JSON.
 */
package garage.aldevia

object LocalizationConstants {
    const val KEY_LOC_JSON = "localization_json"
    const val KEY_CAR_ID = "clever_car_id"
}
