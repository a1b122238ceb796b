/*
 * Holds a charger's name, its vendor type and its wattage percentage.
 */
package dk.ixvovo.bright.consumption.model

import dk.ixvovo.bright.map.model.VendorType

data class MostUsedChargerData(
    val name: String,
    val vendorType: VendorType,
    val wattagePercentage: Float
)
