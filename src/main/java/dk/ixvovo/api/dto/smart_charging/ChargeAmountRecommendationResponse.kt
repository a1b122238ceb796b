/*
 * Pairs the recommended and current power requirements as CleverValue values, stamped with a
 * non-null generation time.
 */
package dk.ixvovo.api.dto.smart_charging

import dk.ixvovo.api.dto.common.CleverValue
import java.util.Date

data class ChargeAmountRecommendationResponse(
    val recommendedPowerRequired: CleverValue,
    val currentPowerRequired: CleverValue,
    val generatedAt: Date,
)
