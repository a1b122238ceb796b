/*
 * Bundles a list of charge records with an isDelta flag.
 */
package dk.ixvovo.api.dto.charging

data class ConsumptionHistory(
    val isDelta: Boolean,
    val consumptionRecords: List<ChargeDataRecord>,
)
