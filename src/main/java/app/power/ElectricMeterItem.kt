/*
 * Bundles one meter's id, name, box flag and consumption data; toString prints it as
 * PowerElectricMeterData.
 */
package app.power

data class ElectricMeterItem(val id: String, val name: String, val withBox: Boolean, val data: PowerConsumptionData) {
    override fun toString(): String =
        "PowerElectricMeterData(id=$id, name=$name, withBox=$withBox, data=$data)"
}
